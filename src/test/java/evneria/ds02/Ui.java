package evneria.ds02;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicFileChooserUI;

/**
 *  Test helper: builds a chooser's dialog and works it on the event
 *  thread as a user would.
 */
public class Ui
{
  /** Runs r on the event thread and waits for it. */
  public static void edt( Runnable r ) throws Exception
  { SwingUtilities.invokeAndWait( r ); }

  /** Builds the dialog of fc with no parent, as showDialog does. */
  public static JDialog build( OptionedFileChooser fc ) throws Exception
  {
    JDialog dlg[] = new JDialog[1];
    edt( () -> dlg[0] = fc.createDialog( null ) );
    return dlg[0];
  }

  /** Records the action commands that fc fires. */
  public static List<String> events( JFileChooser fc )
  {
    List<String> ev = new ArrayList<String>();
    fc.addActionListener( e -> ev.add( e.getActionCommand() ) );
    return ev;
  }

  /** The dialog's own button row: approve first, then Cancel. */
  public static JButton[] buttons( JDialog dlg )
  {
    Container south = (Container)part( dlg.getContentPane(), BorderLayout.SOUTH ),
              row = (Container)((Container)part( south, BorderLayout.SOUTH )).getComponent( 0 );
    return new JButton[] { (JButton)row.getComponent(0), (JButton)row.getComponent(1) };
  }

  /** The component at a BorderLayout position of c. */
  public static Object part( Container c, String where )
  { return ((BorderLayout)c.getLayout()).getLayoutComponent( where ); }

  /** Types name (unless null) into the file name field, then presses
      button i of the dialog, later on the event thread. */
  public static void press( JDialog dlg, String name, int i )
  {
    SwingUtilities.invokeLater( () -> {
      JFileChooser fc = (JFileChooser)dlg.getContentPane().getComponent( 0 );
      if ( name != null )
        ((BasicFileChooserUI)fc.getUI()).setFileName( name );
      buttons( dlg )[i].doClick();
    } );
  }

  /** Waits until the event thread has handled what was queued. */
  public static void settle() throws Exception
  { edt( () -> {} ); }

  /** Waits up to ten seconds for a shown dialog whose content is a c. */
  public static JDialog shown( Class<?> c ) throws InterruptedException
  {
    for (int n=0; n<200; n++, Thread.sleep(50))
      for (Window w : Window.getWindows())
        if ( w.isShowing() && w instanceof JDialog
          && ((JDialog)w).getContentPane().getComponentCount() > 0
          && c.isInstance( ((JDialog)w).getContentPane().getComponent(0) ) )
          return (JDialog)w;
    throw new AssertionError( "no dialog shown" );
  }

  /** Answers the shown question or message with value (null closes it)
      and returns its title. */
  public static String answer( Object value ) throws Exception
  {
    JDialog d = shown( JOptionPane.class );
    edt( () -> {
      if ( value == null )
        d.dispatchEvent( new WindowEvent(d, WindowEvent.WINDOW_CLOSING) );
      else
        ((JOptionPane)d.getContentPane().getComponent(0)).setValue( value );
    } );
    settle();
    return d.getTitle();
  }
}
