/*
 * Checks SaveFileChooser under a filter for .dat and .txt: how a typed name gains the first
 * extension, the question asked before an existing file is replaced, and the message shown when
 * that file cannot be removed. setUp builds the dialog and its event log before each test, and
 * Ui.answer works each question once it is shown.
 */
package evneria.ds02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SaveFileChooserTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private SaveFileChooser fc;
  private JDialog dlg;
  private List<String> ev;

  @Before public void setUp() throws Exception
  {
    fc = new SaveFileChooser( tmp.getRoot().getPath() );
    ExtensionFilter ef = new ExtensionFilter( "dat", "Data" );
    ef.addExtension( "txt" );
    fc.setFileFilter( ef );
    dlg = Ui.build( fc );
    ev = Ui.events( fc );
  }

  /** Approves name and returns the file chosen. */
  private File save( String name ) throws Exception
  {
    Ui.press( dlg, name, 0 );
    Ui.settle();
    return fc.getSelectedFile();
  }

  @Test public void appendsTheMasterExtensionUnlessPresent() throws Exception
  {
    // "out" gains ".dat" and is resolved in the chooser's folder.
    assertEquals( new File( tmp.getRoot(), "out.dat" ), save( "out" ) );
    // "B.DAT" is kept as typed, so the check for an extension already present ignores case.
    assertEquals( "B.DAT", save( "B.DAT" ).getName() );
    // Only the first extension counts: "a.txt" still gains ".dat" though .txt is in the filter.
    assertEquals( "a.txt.dat", save( "a.txt" ).getName() );
    assertEquals( 3, ev.size() );
  }

  @Test public void asksBeforeReplacingAndCancelsWhenTheQuestionCloses() throws Exception
  {
    File x = tmp.newFile( "x.dat" );
    // No settle is needed here, since answer waits for the question dialog itself.
    Ui.press( dlg, "x", 0 );
    // Answering No keeps the file and fires nothing.
    assertEquals( "File Exists", Ui.answer( JOptionPane.NO_OPTION ) );
    assertTrue( x.exists() );
    assertEquals( Arrays.asList(), ev );

    Ui.press( dlg, "x", 0 );
    Ui.answer( JOptionPane.YES_OPTION );
    // Yes deletes the existing file before the approval fires.
    assertFalse( x.exists() );
    assertEquals( Arrays.asList( JFileChooser.APPROVE_SELECTION ), ev );

    tmp.newFile( "x.dat" );
    Ui.press( dlg, "x.dat", 0 );
    // Closing the question by its window, with no answer, fires a cancel.
    Ui.answer( null );
    assertEquals( Arrays.asList( JFileChooser.APPROVE_SELECTION, JFileChooser.CANCEL_SELECTION ), ev );
  }

  @Test public void aFileThatCannotBeDeletedStays() throws Exception
  {
    // A folder named x.dat that holds a file stands where the save would go, so the Yes answer
    // cannot delete it; an "Error" message follows and no event fires.
    new File( tmp.newFolder( "x.dat" ), "inside" ).createNewFile();
    Ui.press( dlg, "x", 0 );
    Ui.answer( JOptionPane.YES_OPTION );
    assertEquals( "Error", Ui.answer( JOptionPane.OK_OPTION ) );
    assertEquals( Arrays.asList(), ev );
  }
}
