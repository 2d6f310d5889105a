/*
 * Checks ExtensionFilter from outside: which files it accepts, and how its description and
 * extension list grow as extensions are added to the one given at construction.
 */
package evneria.ds02;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtensionFilterTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test public void acceptsDirectoriesAndEachExtensionWithCase() throws Exception
  {
    ExtensionFilter ef = new ExtensionFilter( "dat", "Data" );
    assertTrue( ef.accept( new File("a.dat") ) );
    // Matching keeps case: "a.DAT" is refused though ".dat" is registered.
    assertFalse( ef.accept( new File("a.DAT") ) );
    // A name that only ends in the letters, with no dot before them, is refused.
    assertFalse( ef.accept( new File("adat") ) );
    assertFalse( ef.accept( new File("a.txt") ) );
    // A real folder is accepted even though its name has no registered extension.
    assertTrue( ef.accept( tmp.newFolder("dir") ) );
    ef.addExtension( "txt" );
    assertTrue( ef.accept( new File("a.txt") ) );
  }

  @Test public void descriptionAndExtensionsGrowInOrder()
  {
    ExtensionFilter ef = new ExtensionFilter( "dat", "Data" );
    assertEquals( "Data (*.dat)", ef.getDescription() );
    ef.addExtension( "txt" );
    ef.addExtension( "in" );
    // Each added extension appends ",(*.ext)" in the order of addition, after the first "Data
    // (*.dat)" part.
    assertEquals( "Data (*.dat),(*.txt),(*.in)", ef.getDescription() );
    // getExtension gives only the first extension, with its leading dot.
    assertEquals( ".dat", ef.getExtension() );
    assertArrayEquals( new String[] { ".dat", ".txt", ".in" }, ef.getExtensions() );
  }
}
