package evneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import evneria.ds02.OptionedFileChooser;
import evneria.ds02.Ui;

public class ChooseFileTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   *  Test driver, run in a child JVM: tells how the shown chooser looks
   *  on standard error, types args[0] (if given) and presses approve, or
   *  else Cancel, as a user would, while ChooseFile runs.
   */
  public static class Driver
  {
    public static void main( String[] args ) throws Exception
    {
      new Thread( () -> {
        try {
          JDialog dlg = Ui.shown( OptionedFileChooser.class );
          JFileChooser fc = (JFileChooser)dlg.getContentPane().getComponent( 0 );
          System.err.println( "shown: " + dlg.getTitle() + "|" + dlg.isModal() + "|" + fc.getFileSelectionMode()
            + "|" + fc.getCurrentDirectory() + "|" + fc.getChoosableFileFilters()[1].getDescription() );
          Ui.press( dlg, args.length > 0 ? args[0] : null, args.length > 0 ? 0 : 1 );
        }
        catch ( Exception e ) { e.printStackTrace(); }
      } ).start();
      ChooseFile.main( args );
    }
  }

  /** Runs ChooseFile through the driver in a folder holding a.dat and
      returns its exit code and standard output, then standard error. */
  private String[] run( String... args ) throws Exception
  {
    File err = tmp.newFile( "err" );
    tmp.newFile( "a.dat" );
    String cp = System.getProperty( "java.class.path" );
    ProcessBuilder pb = new ProcessBuilder( new File( System.getProperty("java.home"), "bin/java" ).getPath(),
      "-cp", cp, Driver.class.getName() ).directory( tmp.getRoot() ).redirectError( err );
    pb.command().addAll( Arrays.asList( args ) );
    Process p = pb.start();
    try {
      assertTrue( "ChooseFile did not exit", p.waitFor( 60, TimeUnit.SECONDS ) );
      return new String[] { "" + p.exitValue(), new String( p.getInputStream().readAllBytes() ),
        new String( Files.readAllBytes( err.toPath() ) ) };
    }
    finally { p.destroyForcibly(); }
  }

  @Test public void printsTheApprovedFile() throws Exception
  {
    String out[] = run( "a.dat" );
    assertTrue( out[2], out[2].contains( "shown: Select Genesis Input Data...|true|" + JFileChooser.FILES_ONLY
      + "|" + tmp.getRoot().getCanonicalPath() + "|Genesis Input Files (*.dat)" ) );
    assertEquals( "0", out[0] );
    assertEquals( new File( tmp.getRoot().getCanonicalFile(), "a.dat" ).getPath() + System.lineSeparator(), out[1] );
  }

  @Test public void cancelPrintsNothing() throws Exception
  {
    String out[] = run();
    assertEquals( "0", out[0] );
    assertEquals( "", out[1] );
  }
}
