package evneria.ds02;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.plaf.FileChooserUI;

import evneria.ds04.FontGlobals;

/**
 *  A customized JFileChooser.  This subclass accepts an optional
 *  component of options, placed below the file chooser, and supplies
 *  its own approve and cancel buttons.
 *  <p>
 */
public class OptionedFileChooser
  extends JFileChooser
{
  /** Creates an OptionedFileChooser with the chosen current working
      directory. */
  public OptionedFileChooser( String cwd )
    { super(cwd); setControlButtonsAreShown(false); }

  /** Sets the component to use for options. */
  public void setOptions( JComponent options )
  { this.options = options; }
  /** Returns the component used for options. */
  public JComponent getOptions()
  { return options; }

  private JComponent options = null;
  private JButton approveButton, cancelButton;

  /**
   * Builds a modal dialog with this chooser in the centre and its own button row below, because
   * the constructor hides the chooser's control buttons.
   */
  protected JDialog createDialog( Component parent )
    throws HeadlessException
  {
    // The owner is the first frame equal to or containing parent. It stays null when parent is
    // null or in no frame.
    Frame f = null, // the frame containing parent, if any
          allf[] = Frame.getFrames();
    for (int i=0; i<allf.length; i++)
      if ( allf[i].equals(parent) || allf[i].isAncestorOf(parent) ) {
        f = allf[i]; break;
      }
    JDialog dlg = new JDialog( f, true );
    dlg.getContentPane().add( this, BorderLayout.CENTER );

    JPanel south = new JPanel(new BorderLayout()),
           cb = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0)),
           buttonGrid = new JPanel(new GridLayout(1,0,5,0));
    approveButton = new JButton();
    cancelButton = new JButton();
    int topGap = 0;
    if ( options!=null ) topGap = 10; // force separation between options and button panels
    cb.setBorder( BorderFactory.createEmptyBorder(topGap,10,10,10) );

    // Approve button
    approveButton.setFont( FontGlobals.dialog12bold );
    // Explicit approve text takes precedence over the look-and-feel default.
    if ( getApproveButtonText() != null )
      approveButton.setText( getApproveButtonText() );
    else
      approveButton.setText( getUI().getApproveButtonText(this) );
    approveButton.addActionListener(
      new ActionListener() {
        public void actionPerformed( ActionEvent evt ) {
          FileChooserUI fcui = getUI();
          // getFileName is not declared on FileChooserUI, so it is found by reflection. A UI
          // without it, or any failure, leaves the selection as it was.
          try {
            // take the typed file name from the UI, if it offers one
            Method meth = fcui.getClass().getMethod( "getFileName", (Class[])null );
            Object res = meth.invoke( fcui, (Object[])null );
            if ( res!=null && res instanceof String ) {
              String name = (String)res;
              if ( ! name.trim().equals("") ) {
                File file = new File(name);
                // Relative names resolve against the shown directory, e.g. "a.dat" in /data
                // becomes /data/a.dat.
                if ( ! file.isAbsolute() )
                  file = new File(getCurrentDirectory(), name);
                // Unless directories may be chosen, a typed directory is entered, not approved.
                if ( file.isDirectory() && ! isDirectorySelectionEnabled() ) {
                  setCurrentDirectory( file );
                  return;
                }
                setSelectedFile( file );
              }
              else {
                setSelectedFile( null ); // blank name means no selection
              }
            }
          }
          catch ( Exception e ) {} // leave selected file untouched
          // Going through approveSelection keeps subclass checks (existence, overwrite) in force.
          if ( getSelectedFile() != null )
            approveSelection();
          else
            Toolkit.getDefaultToolkit().beep();
        }
      } );
    buttonGrid.add( approveButton );

    // Cancel button
    cancelButton.setFont( FontGlobals.dialog12bold );
    cancelButton.setText( "Cancel" );
    cancelButton.addActionListener(
      new ActionListener() {
        public void actionPerformed( ActionEvent evt ) { cancelSelection(); }
      } );
    buttonGrid.add( cancelButton );

    cb.add( buttonGrid );
    if ( options!=null )
      south.add( options, BorderLayout.CENTER );
    south.add( cb, BorderLayout.SOUTH );
    dlg.getContentPane().add( south, BorderLayout.SOUTH );
    dlg.pack();

    // Center the dialog on the owner frame (or on the screen work area),
    // clamped to the edges of the work area.
    int pix[] = new int[4];
    // Only the default screen is used, even if the owner frame is on another one.
    GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
    Rectangle rect = gc.getBounds();
    // allow overriding the screen geometry, given as WIDTHxHEIGHT
    String sgeom = System.getProperty("evneria.graphics.geom");
    if ( sgeom != null ) {
      int j = sgeom.indexOf('x');
      // j>0 requires a non-empty width. "800x600" gives an 800 by 600 area at 0,0. A bad or
      // missing number keeps the real bounds.
      if ( j>0 && j<sgeom.length() ) {
        try {
          int w=Integer.parseInt( sgeom.substring(0,j) ),
              h=Integer.parseInt( sgeom.substring(j+1) );
          rect = new Rectangle( w, h );
        } catch ( Exception e ) {}
      }
    }
    // Insets always come from the real screen, even when the geometry is overridden.
    Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
    pix[0] = rect.x + insets.left;
    pix[1] = rect.y + insets.top;
    pix[2] = rect.x + rect.width - insets.right;
    pix[3] = rect.y + rect.height - insets.bottom;
    Point p;
    Dimension d;
    if ( f != null ) {
      p = f.getLocationOnScreen();
      d = f.getSize();
    }
    else {
      // Example: work area 1920x1040 at (0, 40) and dialog 600x400 place the dialog at (660, 360).
      p = new Point(pix[0],pix[1]);
      d = new Dimension( pix[2]-pix[0], pix[3]-pix[1] );
    }
    Dimension dd = dlg.getSize();
    Point dp = new Point(p.x + (d.width - dd.width) /2, p.y + (d.height - dd.height)/2);
    // Right and bottom clamps run first. For a dialog larger than the work area, the left and top
    // clamps then win, so its top-left corner stays visible.
    if (dp.x + dd.width > pix[2]) dp.x = pix[2] - dd.width;
    if (dp.y + dd.height > pix[3]) dp.y = pix[3] - dd.height;
    if (dp.x < pix[0]) dp.x = pix[0];
    if (dp.y < pix[1]) dp.y = pix[1];
    dlg.setLocation(dp);

    if ( getDialogTitle() != null )
      dlg.setTitle( getDialogTitle() );
    return dlg;
  }
}
