package evneria.ds04;

import java.awt.Font;

/**
 *  A collection of font constants.
 *  <p>
 */
public class FontGlobals
{
  /** Dialog 10         */ public static final Font dialog10 = new Font( "Dialog", Font.PLAIN, 10 );
  /** Dialog 11         */ public static final Font dialog11 = new Font( "Dialog", Font.PLAIN, 11 );
  /** Dialog 12         */ public static final Font dialog12 = new Font( "Dialog", Font.PLAIN, 12 );
  /** Dialog 12 bold    */ public static final Font dialog12bold = new Font( "Dialog", Font.BOLD, 12 );
  /** Monospaced 12     */ public static final Font fixed12 = new Font( "Monospaced", Font.PLAIN, 12 );
}
