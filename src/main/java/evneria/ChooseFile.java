package evneria;

import java.awt.EventQueue;

import javax.swing.JFileChooser;

import evneria.ds02.ExtensionFilter;
import evneria.ds02.OpenFileChooser;

/**
 *  Graphical tool for choosing input files.  Exits with System.exit(0)
 *  when the dialog is closed.  Writes the absolute path name of the
 *  chosen file to standard output.
 *  <p>
 *
 */
public class ChooseFile
{
  /**
   * Not instantiable; only main is used.
   */
  private ChooseFile() {}

  private static class Init
    implements Runnable
  {
    public void run()
    {
      OpenFileChooser ofc = new OpenFileChooser( System.getProperty("user.dir") );
      ofc.setDialogTitle( "Select Genesis Input Data..." );
      ofc.setFileSelectionMode( JFileChooser.FILES_ONLY );
      ofc.addChoosableFileFilter( new ExtensionFilter("dat","Genesis Input Files") );

      // With no parent, the dialog gets no owner frame and is centred on the screen work area.
      int rv = ofc.showOpenDialog( null );

      if (rv == JFileChooser.APPROVE_OPTION)
        System.out.println( ofc.getSelectedFile().getAbsolutePath() );
      // Exits whether or not a file was approved; on cancel nothing is printed, so empty output
      // means no choice.
      System.exit(0);
    } // end Init.run
  } // end Init

  /** Shows the chooser on the event dispatch thread. */
  public static void main( String[] args )
  {
    EventQueue.invokeLater( new Init() );
  }
}
