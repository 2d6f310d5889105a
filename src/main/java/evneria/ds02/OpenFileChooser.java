package evneria.ds02;

import java.awt.Toolkit;

/**
 *  A JFileChooser for opening a file.  Will not approve the selection
 *  unless the selected file exists.
 *  <p>
 */
public class OpenFileChooser
  extends OptionedFileChooser
{
  /** Creates an OpenFileChooser with the chosen current working
      directory. */
  public OpenFileChooser( String cwd )
    { super(cwd); }

  /**
   * A missing file is refused with a beep, and the dialog stays open for another choice.
   */
  public void approveSelection()
  {
    if ( getSelectedFile().exists() )
      super.approveSelection();
    else
      Toolkit.getDefaultToolkit().beep();
  }
}
