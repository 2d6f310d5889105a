/*
 * Checks that OpenFileChooser's approve button fires nothing for a name missing from the shown
 * folder and approves one that exists.
 */
package evneria.ds02;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OpenFileChooserTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test public void approvesOnlyAnExistingFile() throws Exception
  {
    File dir = tmp.getRoot(), a = tmp.newFile( "a.dat" );
    OpenFileChooser fc = new OpenFileChooser( dir.getPath() );
    JDialog dlg = Ui.build( fc );
    List<String> ev = Ui.events( fc );
    // Ui.press clicks later on the event thread, so settle waits before the event list is read.
    Ui.press( dlg, "missing.dat", 0 );
    Ui.settle();
    assertEquals( Arrays.asList(), ev );
    Ui.press( dlg, "a.dat", 0 );
    Ui.settle();
    assertEquals( Arrays.asList( JFileChooser.APPROVE_SELECTION ), ev );
    // The typed name was resolved against dir.
    assertEquals( a, fc.getSelectedFile() );
  }
}
