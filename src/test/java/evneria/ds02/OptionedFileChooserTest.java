/*
 * Checks the dialog that OptionedFileChooser builds: where the chooser, the options component and
 * the buttons sit, how typed names become a selection or a change of folder, and where the dialog
 * lands under the "evneria.graphics.geom" system property, alone or over an owner frame. Dialogs
 * are built on the event thread through Ui, and the property is cleared after each test so it
 * cannot reach the next one.
 */
package evneria.ds02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import evneria.ds04.FontGlobals;

public class OptionedFileChooserTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * JUnit makes a new test instance for each test, so each test gets its own chooser with no start
   * folder.
   */
  private OptionedFileChooser fc = new OptionedFileChooser( null );

  /**
   * Undoes what placed sets.
   */
  @After public void tearDown()
  { System.clearProperty( "evneria.graphics.geom" ); }

  @Test public void dialogHoldsChooserOptionsAndButtons() throws Exception
  {
    JCheckBox options = new JCheckBox( "Backup" );
    fc.setOptions( options );
    fc.setApproveButtonText( "Keep" );
    fc.setDialogTitle( "Pick" );
    JDialog dlg = Ui.build( fc );
    assertTrue( dlg.isModal() );
    assertEquals( "Pick", dlg.getTitle() );
    // The chooser fills the content pane's centre; the options component is the centre of a south
    // panel, whose own south holds the button row.
    assertSame( fc, Ui.part( dlg.getContentPane(), BorderLayout.CENTER ) );
    assertSame( options, Ui.part( (Container)Ui.part( dlg.getContentPane(), BorderLayout.SOUTH ), BorderLayout.CENTER ) );
    JButton b[] = Ui.buttons( dlg );
    assertEquals( "Keep", b[0].getText() );
    assertEquals( "Cancel", b[1].getText() );
    // Both buttons hold the very Font object FontGlobals.dialog12bold.
    assertSame( FontGlobals.dialog12bold, b[0].getFont() );
    assertSame( FontGlobals.dialog12bold, b[1].getFont() );

    OptionedFileChooser plain = new OptionedFileChooser( null );
    // With no approve text set, the button shows the text the look and feel gives for this
    // chooser.
    assertEquals( plain.getUI().getApproveButtonText( plain ), Ui.buttons( Ui.build( plain ) )[0].getText() );
  }

  @Test public void typedNamesResolveAgainstTheShownDirectory() throws Exception
  {
    File dir = tmp.getRoot(), other = new File( tmp.newFolder(), "b.dat" );
    fc.setCurrentDirectory( dir );
    JDialog dlg = Ui.build( fc );
    List<String> ev = Ui.events( fc );
    Ui.press( dlg, "a.dat", 0 );
    Ui.settle();
    assertEquals( new File( dir, "a.dat" ), fc.getSelectedFile() );
    // An absolute path is taken as is, not joined to the shown folder.
    Ui.press( dlg, other.getPath(), 0 );
    Ui.settle();
    assertEquals( other, fc.getSelectedFile() );
    // One approval event for each of the two files.
    assertEquals( 2, ev.size() );

    File sub = tmp.newFolder( "sub" );
    // An existing folder's path moves the shown folder and fires no event.
    Ui.press( dlg, sub.getPath(), 0 );
    Ui.settle();
    assertEquals( sub, fc.getCurrentDirectory() );
    assertEquals( 2, ev.size() );

    // A name of blanks clears the selection and fires nothing.
    Ui.press( dlg, "  ", 0 );
    Ui.settle();
    assertNull( fc.getSelectedFile() );
    assertEquals( 2, ev.size() );
  }

  /**
   * Written on the event thread by placed and read afterwards by centred.
   */
  private JDialog dlg;

  /** Where the dialog for parent lands under the geometry geom. With no window manager, the
      X server's late report on a new window can move it back to 0,0, so it is built again
      until it lands elsewhere. */
  private Point placed( String geom, Component parent ) throws Exception
  {
    System.setProperty( "evneria.graphics.geom", geom );
    // At most 21 builds; the last location is returned even if it is still 0,0.
    for (int n=0; ; n++) {
      Ui.edt( () -> dlg = fc.createDialog( parent ) );
      if ( n == 20 || ! dlg.getLocation().equals( new Point() ) )
        return dlg.getLocation();
    }
  }

  /** Where the dialog that placed built would stand if centred on a w by h area at 0,0. */
  private Point centred( int w, int h )
  { return new Point( (w - dlg.getWidth())/2, (h - dlg.getHeight())/2 ); }

  @Test public void placementFollowsTheGeometryProperty() throws Exception
  {
    // With "800x600" the dialog is centred on an 800 by 600 area at 0,0.
    Point p = placed( "800x600", null );
    assertEquals( centred( 800, 600 ), p );
    // A 100 by 100 area puts the dialog at 0,0, where centring a larger dialog would give negative
    // coordinates; placed then runs all 21 builds before returning.
    assertEquals( new Point( 0, 0 ), placed( "100x100", null ) );
    Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds();
    // Text with no size, or half a size, falls back to centring on the default screen's bounds.
    for (String bad : Arrays.asList( "junk", "800x" )) {
      p = placed( bad, null );
      assertEquals( bad, centred( r.width, r.height ), p );
    }
  }

  @Test public void placementCentresOnTheOwnerFrame() throws Exception
  {
    JFrame f = new JFrame();
    JPanel inside = new JPanel();
    Ui.edt( () -> { f.add( inside ); f.setSize( 100, 400 ); f.setVisible( true ); } );
    try {
      // moved until the X server's late report on the new frame no longer puts it back
      for (int n=0; n<100 && ! f.getLocationOnScreen().equals( new Point( 700, 200 ) ); n++) {
        // Set again every 50 ms, up to 100 times, until the frame reports 700,200.
        Ui.edt( () -> f.setLocation( 700, 200 ) );
        Thread.sleep( 50 );
      }
      // The frame spans x 700 to 800 and y 200 to 600, so vertically the dialog is centred on y
      // 400 and horizontally its right side ends at x 800.
      Point p = placed( "800x600", inside );
      // The owner is the frame that holds the component, not the component.
      assertSame( f, dlg.getOwner() );
      // centred on the frame, then clamped to the right edge
      assertEquals( new Point( 800 - dlg.getWidth(), 200 + (400 - dlg.getHeight())/2 ), p );
    }
    finally { Ui.edt( f::dispose ); }
  }
}
