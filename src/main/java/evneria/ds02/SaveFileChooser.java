package evneria.ds02;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 *  A JFileChooser for saving a file.  Confirms before replacing an
 *  existing file and appends the extension of the selected filter.
 *  <p>
 */
public class SaveFileChooser
  extends OptionedFileChooser
{
  /** Creates a SaveFileChooser with the chosen current working
      directory. */
  public SaveFileChooser( String cwd )
    { super(cwd); }

  /**
   * May add the filter's extension, then asks before replacing an existing file and deletes it on
   * Yes.
   */
  public void approveSelection()
  {
    File f = getSelectedFile();

    // Add the filter's extension if necessary.
    String fileName = f.getAbsolutePath();
    FileFilter filter = getFileFilter();
    if ( filter instanceof ExtensionFilter ) {
      // The extension is appended unless the name already ends with it.
      String ext = ((ExtensionFilter)filter).getExtension( );
      // Only the master extension counts. With filter ".dat" plus alternative ".txt", "a.txt"
      // becomes "a.txt.dat".
      String newFileName = addExtension( fileName, ext );
      if ( ! newFileName.equals(fileName) ) {
        f = new File( newFileName );
        setSelectedFile( f );
      }
    }

    // Confirm overwrite
    if ( f.exists() ) {
      int nRet = JOptionPane.showConfirmDialog( this,
        f.getName() + " already exists.\n"
          + "Do you want to replace it?",
          "File Exists", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE );
      if ( nRet == JOptionPane.YES_OPTION ) {
        // If delete fails but the file is gone anyway, approval still goes ahead.
        if ( ! f.delete() ) {
          if ( f.exists() ) {
            JOptionPane.showMessageDialog( this, "Could not delete " + f.getPath(), "Error", JOptionPane.ERROR_MESSAGE );
            return; // Show the dialog and allow the user to select another file.
          }
        }
        // deleted; go on to approve the selection
      }
      else if ( nRet == JOptionPane.NO_OPTION ) {
        // No keeps the chooser open for another name.
        return;
      }
      else { // dialog closed
        // Closing the confirm box cancels the whole save dialog, not just the replacement.
        cancelSelection();
        return;
      }
    }

    super.approveSelection();
  }

  /** Appends ext to fileName unless fileName already ends with it
      (ignoring case). */
  private String addExtension( String fileName, String ext )
  {
    // Case is ignored here, so "A.DAT" keeps its name for ".dat", unlike ExtensionFilter.accept.
    if ( fileName==null || ext==null || fileName.toLowerCase().endsWith(ext.toLowerCase()) )
      return fileName;
    else
      return fileName + ext;
  }
}
