package evneria.ds02;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 *  FileFilter that matches a single file extension (or a list of
 *  extensions) to a file.  Directories always match the filter.
 *  <p>
 */
public class ExtensionFilter
  extends FileFilter
{
  /** Creates a filter with the specified extension and description.
  The comparison is case sensitive.
  */
  public ExtensionFilter( String extension, String description )
  {
    // A dot is prepended, so "dat" matches "x.dat" but not "xdat".
    ext = "." + extension;
    // Example: "dat" with "Genesis Input Files" gives "Genesis Input Files (*.dat)".
    desc = description + " (*" + ext + ")";
  }

  /** Allow an alternative file extension. */
  public void addExtension( String extension )
  {
    extension = "." + extension;
    if ( altExts == null )
      altExts = new ArrayList( 2 );
    altExts.add( extension );
    // Each alternative extends the description, e.g. adding "txt" gives "... (*.dat),(*.txt)".
    desc = desc + ",(*" + extension + ")";
  }

  /** Tests whether a file matches the filter. */
  public boolean accept( File f )
  {
    // Directories are accepted so the user can navigate into them. Matching is case sensitive, so
    // "A.DAT" fails against ".dat".
    if ( f.isDirectory()
      || f.getName().endsWith(ext)
       ) return true;
    if ( altExts != null ) {
      for (int i=0; i<altExts.size(); i++) {
        if ( f.getName().endsWith((String)altExts.get(i)) )
          return true;
      }
    }
    return false;
  }

  /** Default description for this filter, e.g. "Templates (*.xls)". */
  public String getDescription()
  { return desc; }

  /** Returns the master filename extension. */
  public String getExtension()
  { return ext; }

  /** Returns a copy of the list of filename extensions. */
  public String[] getExtensions()
  {
    // The master extension is always first, followed by the alternatives in the order added.
    int n = 1;
    if ( altExts != null )
      n += altExts.size();
    String[] rv = new String[n];
    rv[0] = ext;
    if ( altExts != null ) {
      for (int i=0; i<altExts.size(); i++)
        rv[i+1] = (String)altExts.get(i);
    }
    return rv;
  }

  private String ext; // extension matched by this filter
  private String desc; // description of this filter
  private ArrayList altExts = null; // alternative extensions
}
