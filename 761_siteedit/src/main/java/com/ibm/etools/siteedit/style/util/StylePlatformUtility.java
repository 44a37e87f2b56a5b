/*
 * Supports a site style editor: it builds file paths for style resources under the plugin install
 * folder and the workspace metadata area, converts colours between SWT RGB and "#rrggbb", and
 * copies files byte for byte. It turns a style-component tree into an XML .style document, and
 * turns a .style file into CSS by parsing it into a ThemeModel, appending one rule block per
 * component to a work file, and then copying that work file over the target. updateImagePath walks
 * a theme's top-level components and points their image attributes into a target folder, using
 * setNewPath for each component. Two static fields hold a shared parent Composite and IFile, which
 * are set and read only through their accessors.
 */
package com.ibm.etools.siteedit.style.util;

import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.site.util.UrlUtil;
import com.ibm.etools.siteedit.style.figures.PropFigure;
import com.ibm.etools.siteedit.style.model.BackgroundModel;
import com.ibm.etools.siteedit.style.model.ButtonModel;
import com.ibm.etools.siteedit.style.model.FillerModel;
import com.ibm.etools.siteedit.style.model.H1Model;
import com.ibm.etools.siteedit.style.model.H2Model;
import com.ibm.etools.siteedit.style.model.H3Model;
import com.ibm.etools.siteedit.style.model.H4Model;
import com.ibm.etools.siteedit.style.model.H5Model;
import com.ibm.etools.siteedit.style.model.H6Model;
import com.ibm.etools.siteedit.style.model.HModel;
import com.ibm.etools.siteedit.style.model.LevelModel;
import com.ibm.etools.siteedit.style.model.ListModel;
import com.ibm.etools.siteedit.style.model.LogoModel;
import com.ibm.etools.siteedit.style.model.LogoSrcModel;
import com.ibm.etools.siteedit.style.model.NavigationModel;
import com.ibm.etools.siteedit.style.model.ParsingStyleException;
import com.ibm.etools.siteedit.style.model.SitemapModel;
import com.ibm.etools.siteedit.style.model.StyleComponent;
import com.ibm.etools.siteedit.style.model.TableModel;
import com.ibm.etools.siteedit.style.model.ThemeMaker;
import com.ibm.etools.siteedit.style.model.ThemeModel;
import com.ibm.sed.exceptions.SourceEditingRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;

public class StylePlatformUtility {
	/**
	 * Static state shared by every caller in the same class loader; it holds whatever was last
	 * passed to setParent or setFilename, and is null until then.
	 */
	private static Composite parent=null;
	private static IFile file=null;
	
	/**
	 * Return the html file name path from the model.
	 */
	public static String getHtmlFilename(Object obj) {
		// The result has the form <install top>/style/data/<basename>.htm, where the basename
		// comes from StyleUtility for the given model object.
		IPath path = getResourceFolder().append("data"); //$NON-NLS-1$
		String tagname = StyleUtility.getFilebasename(obj);
		return path.append(tagname + ".htm").toString(); //$NON-NLS-1$
	}
	  
	/**
	 * Return the html file name path for button.
	 */
	public static String getHtmlFilenameForButton(Object obj, int componentID) {
		IPath path = getResourceFolder().append("data"); //$NON-NLS-1$
		String tagname = StyleUtility.getFilebasename(obj);
		// A componentID of 1, 2 or 3 adds a state suffix to the basename, so a basename "nav" with
		// id 3 gives "navhover.htm". Any other id keeps the plain basename, which gives the same
		// path as getHtmlFilename.
		switch (componentID) {
			case 1:		// link
				tagname += "link";			 //$NON-NLS-1$
				break;
			case 2:		// visited
				tagname += "visited"; //$NON-NLS-1$ 
				break;
			case 3:		// hover
				tagname += "hover"; //$NON-NLS-1$ 
				break;									

			default :		
				break;									
		}			
		return path.append(tagname + ".htm").toString(); //$NON-NLS-1$
	}

	  
	/**
	 * Converts RGB to String.
	 * @param rgb - RGB.
	 * @return String - the converted string.
	 */
	public static String rgbToString(RGB rgb) {
		String tmpStr;
		// Each channel is written in hex and padded to two digits. For example, RGB(255, 8, 0)
		// gives "ff", "08" and "00", which together make "#ff0800".
		tmpStr = Integer.toHexString(rgb.red);
		if(tmpStr.length() == 1)tmpStr = '0' + tmpStr;
		String str = '#' + tmpStr;
			
		tmpStr = Integer.toHexString(rgb.green);
		if(tmpStr.length() == 1)tmpStr = '0' + tmpStr;
		str += tmpStr;
			
		tmpStr = Integer.toHexString(rgb.blue);
		if(tmpStr.length() == 1)tmpStr = '0' + tmpStr;
		str += tmpStr;
		
		return str;
	}
	
	/**
	 * Converts a "#rrggbb" string to RGB; any other length gives white.
	 */
	public static RGB stringToRGB(String c) {
		// The fallback string "#ffffff" has length 7, so the recursive call takes the parsing
		// branch and ends there.
		if(c.length() != 7)
			return stringToRGB("#ffffff");
			
		int index = c.indexOf('#');
		// Each pair of hex digits after the '#' is parsed in base 16. For example, "#ff0800"
		// becomes red 255, green 8 and blue 0.
		return new RGB(Integer.parseInt(c.substring(index + 1, index + 3), 16), 
						Integer.parseInt(c.substring(index + 3, index + 5), 16),
						Integer.parseInt(c.substring(index + 5, index + 7), 16));
	}
	
	public static IPath getResourceFolder() {
		// This is the root for the bundled style data: getHtmlFilename, getHtmlFilenameForButton
		// and getGifFoldername all append "data" to it.
		return SiteDesignerPlugin.getDefault().getInstallTopPath().append("style"); //$NON-NLS-1$
	}
	
    
    public static void createFolder(IProject proj, String folderName) {		
		IFolder folderForNotHTMLFiles = proj.getFolder(folderName);
		// The folder is created only when it does not exist yet, with force and local both true.
		// Any exception from create is ignored, so the folder may still be missing when the method
		// returns.
		if(folderForNotHTMLFiles != null) {
			if (!folderForNotHTMLFiles.exists()) {				
				try {			
					folderForNotHTMLFiles.create(true, true, null);
				} catch (Exception e) {}
			}
		}		
	}

	/**
	 * Return a path that does not exist yet by appending a counter to the base name.
	 */
	public static IPath makeUniqueFilename(IPath path) {
		IPath uniquePath = path;
		if(uniquePath == null)
			return uniquePath;

		// The basename is the last segment minus the extension and its dot. For "page.css" that is
		// 10 - 3 - 1 = 6 characters, which gives "page".
		IPath folder = uniquePath.removeLastSegments(1);
		String extension = uniquePath.getFileExtension();
		String lastSegment = uniquePath.lastSegment();
		String basename = lastSegment.substring(0, lastSegment.length() - extension.length() - 1);
		int i = 0;
		// The given path is returned unchanged if it is free. Otherwise the counter starts at 0,
		// so for an existing page.css the candidates are page0.css, page1.css and so on, until a
		// name is found that does not exist on disk.
		while(uniquePath.toFile().exists()) {
			uniquePath = folder.append(basename + i + '.' + extension);
			i++;
		}
		return uniquePath;
	}

	public static IPath getCSSFilename(String name) {
		// The name is resolved inside the plugin's private state area of the workspace metadata,
		// not inside any project.
		return getWorkspacePath().append(name);
	}

	public static IPath getWorkspacePath() {
		return Platform.getLocation().append(".metadata").append(".plugins").addTrailingSeparator() //$NON-NLS-1$ //$NON-NLS-2$
				.append("com.ibm.etools.siteedit"); //$NON-NLS-1$
	}

	public static void copyFolder(IPath sourceFolder, IPath targetFolder) throws IOException {
		if(sourceFolder == null || targetFolder == null)
			return;

		File[] files = sourceFolder.toFile().listFiles();
		if(files == null)
			return;

		// Subfolders are not descended into. Each plain file is copied under its own name directly
		// into targetFolder.
		for(int i = 0; i < files.length; i++) {
			IPath sourcePath = new Path(files[i].toString());
			if(!sourcePath.toFile().isDirectory() || sourcePath.lastSegment().equalsIgnoreCase("CVS")) { //$NON-NLS-1$
				String targetFile = targetFolder.append(sourcePath.lastSegment()).toString();
				if(sourcePath.toFile().exists())
					copy(sourcePath.toString(), targetFile);
			}
		}
	}

	public static void copy(String sourceFile, String targetFile) throws IOException {
		// Copies in 32 KB chunks. Opening the FileOutputStream without the append flag truncates
		// any existing target, so the target ends up with exactly the source bytes.
		byte[] buffer = new byte[32768];
		FileInputStream in = new FileInputStream(sourceFile);
		FileOutputStream out = new FileOutputStream(targetFile);
		int read;
		while((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		out.close();
		in.close();
		in = null;
		out = null;
	}

	public static void setParent(Composite parent) {
		// Setting the parent replaces the value for all callers, because the field is static.
		StylePlatformUtility.parent = parent;
	}

	public static Composite getParent() {
		return parent;
	}

	/**
	 * Like the parent, the file is one static value that the whole class shares.
	 */
	public static void setFilename(IFile file) {
		StylePlatformUtility.file = file;
	}

	public static IFile getFilename() {
		return file;
	}

	public static IPath getGifFilename(Object obj, String folderName) {
		// Gives <install top>/style/data/<folderName>/<basename>.gif, using the same basename rule
		// as the HTML file names.
		IPath folder = getGifFoldername(folderName);
		String basename = StyleUtility.getFilebasename(obj);
		return folder.append(basename + ".gif"); //$NON-NLS-1$
	}

	public static IPath getGifFoldername(String folderName) {
		return getResourceFolder().append("data").append(folderName); //$NON-NLS-1$
	}

	/**
	 * Append the contents of sourceFile to targetFile.
	 */
	public static void copyFileToOutsideofProj(String sourceFile, String targetFile) throws IOException {
		byte[] buffer = new byte[20000];
		FileInputStream in = new FileInputStream(sourceFile);
		// The stream is opened in append mode, so the source bytes go after any existing content.
		// createCSSfromStyle deletes and recreates its target just before calling this, which
		// gives it a file holding only the copied bytes.
		FileOutputStream out = new FileOutputStream(targetFile, true);
		int read;
		while((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		out.close();
		in.close();
	}

	/**
	 * Refresh the thumbnails of the sibling figures shown on the contents area.
	 */
	public static void repaintBgChildren(PropFigure figure) {
		// Walks every child of the figure's parent, so the figure that was passed in is refreshed
		// too. Its parent must be non-null.
		List children = ((Figure) figure).getParent().getChildren();
		for(int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);
			if(child instanceof PropFigure) {
				PropFigure propFigure = (PropFigure) child;
				// Only figures whose tag is shown on the contents area get a new thumbnail and a
				// repaint. Other siblings, such as navigation or logo figures, are left as they
				// are.
				if(isOnContentsArea(propFigure.getTagname())) {
					propFigure.setThumbnail();
					propFigure.repaint();
				}
			}
		}
	}

	public static boolean isOnContentsArea(String tagname) {
		// The test is an exact, case-sensitive match against this fixed set of tag names, and
		// tagname must not be null. For example, "h3" returns true while "logo", "navigation" and
		// "H3" return false.
		return tagname.equals("text") || tagname.equals("background") || tagname.equals("list") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| tagname.equals("link") || tagname.equals("visited") || tagname.equals("hover") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| tagname.equals("table") || tagname.equals("sitemap") //$NON-NLS-1$ //$NON-NLS-2$
				|| tagname.equals("h1") || tagname.equals("h2") || tagname.equals("h3") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| tagname.equals("h4") || tagname.equals("h5") || tagname.equals("h6") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| tagname.equals("hr"); //$NON-NLS-1$
	}

	/**
	 * Write the string to the file, from the start if overwrite is true, otherwise at its end.
	 * .style files are written as UTF-8.
	 */
	public static void save(IPath path, IProgressMonitor monitor, String contents, boolean overwrite)
			throws SourceEditingRuntimeException {
		FilterOutputStream stream = null;
		try {
			// The existence check goes through the workspace root's mapping of the file-system
			// location. The file is created empty first, so that RandomAccessFile opens an
			// existing file.
			if(!ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path).exists()) {
				path.toFile().createNewFile();
			}
			RandomAccessFile raf = new RandomAccessFile(path.toFile(), "rw"); //$NON-NLS-1$
			// With overwrite set, the text is written from offset 0, but this does not shorten a
			// longer existing file. createStylefromModel deletes the file beforehand and
			// createCSSfromStyle starts from a new empty work file, so the text they write is the
			// whole file. Without overwrite, the text goes after the current end.
			raf.seek(overwrite ? 0L : raf.length());
			// .style text is encoded as UTF-8, which matches the encoding declared in the XML
			// header built by createStyleStringfromModel. Any other extension uses the platform
			// default charset.
			if(path.getFileExtension().equals("style")) { //$NON-NLS-1$
				raf.write(contents.getBytes("UTF8")); //$NON-NLS-1$
			} else {
				raf.write(contents.getBytes());
			}
			raf.close();
		} catch(FileNotFoundException e) {
			// Each of these failures only marks the monitor as cancelled. With a null monitor, as
			// every caller in this class passes, the failure leaves no trace.
			if(monitor != null)
				monitor.setCanceled(true);
		} catch(UnsupportedEncodingException e) {
			if(monitor != null)
				monitor.setCanceled(true);
		} catch(IOException e) {
			if(monitor != null)
				monitor.setCanceled(true);
		} finally {
			if(stream != null) {
				try {
					stream.close();
				} catch(IOException e) {
					throw new SourceEditingRuntimeException(e);
				}
			}
		}
	}

	public static void createStylefromModel(Object obj, IPath stylePath) {
		if(stylePath == null)
			return;

		// The old file is removed before saving, so the overwrite from offset 0 cannot leave stale
		// bytes behind. If the model yields an empty string, the file stays deleted and nothing
		// new is written.
		File styleFile = stylePath.toFile();
		if(styleFile.exists())
			styleFile.delete();

		String styleString = createStyleStringfromModel(obj);
		if(styleString != null && styleString.length() != 0)
			save(stylePath, null, styleString, true);
	}

	public static String createStyleStringfromModel(Object obj) {
		String styleString = ""; //$NON-NLS-1$
		if(obj instanceof StyleComponent) {
			// The search starts from the tree's root. When the root is not a ThemeModel, its first
			// child is used instead, so that child must exist.
			StyleComponent component = StyleUtility.findRoot((StyleComponent) obj);
			if(!(component instanceof ThemeModel))
				component = component.getChildAt(0);

			String tagname = StyleUtility.getTagname(component);
			// The document is built as a CRLF-separated XML declaration, a comment, and a theme
			// element. It contains an optional description indented by 2, the chosen component's
			// own attributes, and then those of each non-null direct child, in child order.
			String str = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" //$NON-NLS-1$
					+ "\r\n<!--\r\n\t This file is generated automatically by IBM WebSphere Studio.\r\n"; //$NON-NLS-1$
			str += "\t-->\r\n"; //$NON-NLS-1$
			str += "<theme>\r\n"; //$NON-NLS-1$
			if(component instanceof ThemeModel) {
				String description = ((ThemeModel) component).getDescription();
				if(description != null && !description.equals("")) { //$NON-NLS-1$
					str += StyleUtility.indent("<description>" + description + "</description>\r\n", 2); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			str += StyleUtility.getStyleAttrStringfromTagname(tagname, component);

			int len = component.numberOfChildren();
			for(int i = 0; i < len; i++) {
				StyleComponent child = component.getChildAt(i);
				if(child != null) {
					str += StyleUtility.getStyleAttrStringfromTagname(StyleUtility.getTagname(child), child);
				}
			}
			return str + "</theme>\r\n"; //$NON-NLS-1$
		}
		// Objects that are not StyleComponents give an empty string, which createStylefromModel
		// treats as nothing to write.
		return styleString;
	}

  // Builds the CSS file from the .style file: each rule is written as  selector { property: value; ... }
  public static void createCSSfromStyle(IPath styleFilename,
      					 IPath cssFilename) {
	
      // Both paths are checked only for empty text. The existing CSS file is deleted before the
      // source is checked, so a missing .style file leaves no CSS file at all.
      String scssFile = styleFilename.toString();
      String dcssFile = cssFilename.toString();      
      if(scssFile == null || scssFile.length() == 0)
	      return;
      if(dcssFile == null || dcssFile.length() == 0)
	      return;
  
	  File fileCSS = new File(dcssFile);
	  if(fileCSS.exists()) 
	  	fileCSS.delete();
	  	  
	  File tmpFile = new File(scssFile);	       
	  if(!tmpFile.exists())
		  return;
      
      // temporary work file
      IPath  tmpCss = styleFilename.removeLastSegments(1).append("_4tmpcss.css").makeAbsolute();
      if (tmpCss.toFile().exists()){tmpCss.toFile().delete();}
      try {tmpCss.toFile().createNewFile();} catch (IOException e) {} 

      try {
            // Parsing errors from ThemeMaker end up in the catch below. The target CSS was already
            // deleted at that point, so no CSS file is left, and the work file stays on disk.
            ThemeModel theme = ThemeMaker.createTheme( scssFile );
            if( theme != null ) {
                // start the work css file with its header
                save( tmpCss, null, "/*\r\n" + "\tThis file is generated automatically by IBM WebSphere Studio.\r\n*/\r\n", true );   

                // append the rules of each style component
                ArrayList modellist = StyleUtility.getTaglist();
                // Rules are written in the order of StyleUtility's tag list, and each display name
                // is mapped to a model in the parsed theme. Names with no matching model are
                // skipped.
                int modelsize = modellist.size();

                for (int i = 0; i < modelsize; i++) {
                    Object modelobject = StyleUtility.getModelFromDisplayname( theme,
                                                            (String)modellist.get(i));
                    if( modelobject != null ) 
                       setAttrToACSS(  StyleUtility.getTagname(modelobject),
                                          modelobject, tmpCss);
                }           
            }

            // replace the css file with the work file
            cssFilename.toFile().delete();
            cssFilename.toFile().createNewFile();
            // Because the target was just recreated empty, appending the work file gives a CSS
            // file that is an exact copy of it. The work file is then deleted.
            copyFileToOutsideofProj(tmpCss.toString(), cssFilename.toFile().getAbsolutePath()); 
            tmpCss.toFile().delete();
       }  catch (IOException|ParsingStyleException er) {
       }

  }


  // Appends the CSS rules of one component to the css file.
  private static void setAttrToACSS(String tagName, Object modelObject, IPath cssPath) {

    // cssString holds the opening of the selector block. It stays null for tags that only recurse
    // or that have no usable attributes, and then nothing is written for that call.
    String cssString = null;
    String prtyString = null;

    if( tagName.equals("text" )) {
        cssString = "\r\nBODY {\r\n";
    } else if( tagName.equals( "list" )) {
        cssString = "\r\nUL {\r\n";
    } else if( tagName.equals( "background" )) {
        cssString = "\r\n.content-area {\r\n";
    } else if( tagName.equals( "sitemap" )) {
        // A sitemap has no rule of its own: each of its levels is written through a recursive call
        // under the tag "level".
        ArrayList levelModelArray
          = ( ( SitemapModel )modelObject ).getLevel();

        for( int j = 0; j < levelModelArray.size(); j++ ) {
            LevelModel levelModel
              = ( LevelModel )levelModelArray.get( j );
            setAttrToACSS( "level", levelModel, cssPath );
        }
    } else if( tagName.equals( "navigation" )) {
        // A navigation also writes nothing itself: its normal and highlighted buttons are each
        // written as "button" if present.
        NavigationModel navigationModel
          = ( NavigationModel )modelObject;

        ButtonModel buttonModel
          = navigationModel.getNormalButton();
        if( buttonModel != null ) {
            setAttrToACSS( "button", buttonModel, cssPath );
        }

        buttonModel
          = navigationModel.getHighlightedButton();
        if( buttonModel != null ) {
            setAttrToACSS( "button", buttonModel, cssPath );
        }
    } else if( tagName.equals( "button" )) {
        ButtonModel buttonModel = ( ButtonModel )modelObject;
        String attr = buttonModel.getStateAttribute();
        StyleComponent parentModel = buttonModel.getParent();
        // A button gets a selector only when its parent is a NavigationModel and both the state
        // and the id are non-empty. For example, id "2" and state "over" give
        // ".navigation-2-over".
        if( parentModel != null
          && parentModel instanceof NavigationModel ) {
            NavigationModel navigationModel = (NavigationModel)parentModel;
            String idNumber = navigationModel.getIdAttribute();
            if( attr != null && attr.length() != 0 && idNumber != null && idNumber.length() != 0 )
			cssString = "\r\n.navigation-"+idNumber+"-"+attr+" {\r\n";
		}
    } else if( tagName.equals( "level" )) {
    	// A level state "indent" gives ".sitemap-indent". An empty or null state writes nothing.
    	String attr = ((LevelModel)modelObject).getStateAttribute();
	if( attr != null && attr.length() != 0 ) {
            cssString = "\r\n.sitemap-" + attr + " {\r\n";
	}
    } else if( tagName.equals( "table" )) {
        cssString = "\r\n.table-base {\r\n";
    } else if( tagName.equals( "filler" )) {
        // The filler id picks the selector: "0" gives ".filler TABLE", "1" gives ".lfiller TABLE"
        // and "2" gives ".bfiller TABLE". Any other id leaves cssString null, so nothing is
        // written.
        String type = ((FillerModel)modelObject).getIdAttribute();
        if( type != null && type.length() != 0 ) {
            if( type.equals( "0" )) {
                cssString= "\r\n." + tagName +" TABLE{\r\n";
            } else if( type.equals( "1" )) {
                cssString = "\r\n.lfiller TABLE{\r\n";
            } else if( type.equals( "2" )) {
                cssString = "\r\n.bfiller TABLE{\r\n";
            }
        }
    } else if( tagName.equals( "link" )) {
		cssString = "\r\nA:link {\r\n";    
    } else if( tagName.equals( "visited" )) {
		cssString = "\r\nA:visited {\r\n";    
    } else if( tagName.equals( "hover" )) {
		cssString = "\r\nA:hover {\r\n";    
    } else if( tagName.equals( "filler" ) || tagName.equals( "logo" )) {
        // For "logo" this gives a class selector, ".logo". Every other unmatched tag becomes an
        // element selector, so "h1" gives "h1 {".
        cssString = "\r\n." + tagName + " {\r\n";
    } else {
        cssString = "\r\n" + tagName + " {\r\n";
    }

    if( cssString != null ) {
	// A block is written only when the model yields non-empty property text. The block is the
	// selector, then the properties, then a closing "}" with CRLF.
	String propertyString = StyleUtility.getAttrStringfromTagname( tagName, modelObject);

	if (propertyString != null && propertyString.length() != 0) {
		String tmpStr, brcts;
		tmpStr = cssString + propertyString;
		brcts =  "}\r\n";
		cssString = tmpStr + brcts;
				
		// the content area gets the text properties without the margin
		if(tagName.equals("text")) {
			// The text properties are written a second time for .content-area without the margin,
			// so the content area gets the text settings but not the body margin.
			cssString += "\r\n.content-area {\r\n";
		    prtyString = StyleUtility.getTextStringWithoutMarginfromTagname(tagName, modelObject);
			cssString += prtyString + brcts;
		}
				
		// the filler properties are also written without the TABLE selector
		if(tagName.equals("filler")) {
		    // The same filler properties are repeated under the class selector without TABLE. Only
		    // ids 0, 1 and 2 can reach this point, because any other id left cssString null
		    // earlier.
		    String type = ((FillerModel)modelObject).getIdAttribute();
		    if(type != null && type.length() != 0) {
			if(type.equals("0")) {
				cssString += "\r\n." + tagName +" {\r\n";
			} else if(type.equals("1")) {
				cssString += "\r\n.lfiller {\r\n";
			} else if(type.equals("2")) {
				cssString += "\r\n.bfiller {\r\n";		    
			}
		    }
				
		    cssString += propertyString + brcts;
		}
				
		// link states are also written as classes
		if(tagName.equals("link") || tagName.equals("visited") || tagName.equals("hover")) {
			// Each link state is also written as a class of the same name, for example ".hover",
			// with the same properties.
			cssString += "\r\n." + tagName + " {\r\n";			
			cssString += propertyString + brcts;
		}
	
		// numbered sitemap levels also get the link and visited selectors
		if(tagName.equals("level")) {
		    String type = ((LevelModel)modelObject).getStateAttribute();
		    if(type != null && type.length() != 0) {
			// Only numeric states get the extra selectors. For state "2" these are ".sitemap-2
			// A:link", ".sitemap-2 A:visited", ".sitemap-2-link" and ".sitemap-2-visited", all
			// with the same properties. A state like "indent" gets none of them.
			if(StyleUtility.isNumber(type)) {
				cssString += "\r\n." + "sitemap-" + type + " A:link{\r\n" + propertyString + brcts;				
				cssString += "\r\n." + "sitemap-" + type + " A:visited{\r\n" + propertyString + brcts;
				cssString += "\r\n." + "sitemap-" + type + "-link{\r\n" + propertyString + brcts;				
				cssString += "\r\n." + "sitemap-" + type + "-visited{\r\n" + propertyString + brcts;
			}
		    }
		}
				
		// append to the css file
		save(cssPath, null, cssString, false);
	}
    }
}


  public static void updateImagePath(IProject proj, ThemeModel theme, IPath target) {
     	if (theme == null)
      		return;
     
     	if (theme != null) {
            // Only the theme's direct children are visited, and null children are skipped. Each
            // child's tag name decides which image attributes setNewPath rewrites.
            int len = theme.numberOfChildren();
            for (int i = 0; i < len; i++) {
                StyleComponent model = theme.getChildAt(i);
		if (model == null) {
			continue;
		}
		String name = StyleUtility.getTagname(model);								

		setNewPath(proj, name, model, target);
	    }
	
	}
  } 

  // Points the image attributes of the component to the file names under the target folder.
  private static void setNewPath(IProject proj, String name, Object model, IPath target) {
	String filename = null;
	String attr = null;
	// The device is stripped from the target, so a target like "C:/ws/proj/theme" becomes
	// "/ws/proj/theme". Each rewritten attribute then becomes that path plus a bare file name.
	IPath prjTargetPath = target.setDevice("");

    if(name.equals("list")) {
        ListModel listModel = (ListModel)model;
        attr = listModel.getListstyleimageAttribute();
        if(attr != null && attr.length() != 0) {
            	// Only non-empty attributes are changed. The new value keeps just the final name
            	// of the resolved file, so "img/a/bullet.gif" ends up as target/bullet.gif.
            	filename = getFilename(proj, attr);
            	listModel.setListstyleimageAttribute((prjTargetPath.append(filename)).toString());
        }
                
    } else if(name.equals("logo")) {
        LogoModel logoModel = (LogoModel)model;
                
        // The small, medium and large logo sources are each handled on their own, and a missing
        // size or an empty source is left as it is.
        LogoSrcModel smallLogoModel = logoModel.getSmallLogo();
        if(smallLogoModel != null) {
            attr = smallLogoModel.getSrcAttribute();
            if(attr != null && attr.length() != 0) {
	    	filename = getFilename(proj, attr);
		    	smallLogoModel.setSrcAttribute((prjTargetPath.setDevice("")).append(filename).toString());
            }
        }
                
        LogoSrcModel mediumLogoModel = logoModel.getMediumLogo();
        if(mediumLogoModel != null) {
            attr = mediumLogoModel.getSrcAttribute();
            if(attr != null && attr.length() != 0) {
		    filename = getFilename(proj, attr);
		    mediumLogoModel.setSrcAttribute((prjTargetPath.append(filename)).toString());
            }
        }
                
        LogoSrcModel largeLogoModel = logoModel.getLargeLogo();
        if(largeLogoModel != null) {
            attr = largeLogoModel.getSrcAttribute();
            if(attr != null && attr.length() != 0) {
		    filename = getFilename(proj, attr);
		    largeLogoModel.setSrcAttribute((prjTargetPath.append(filename)).toString());	
            }
        }
                
    } else if(name.equals("background")) {
        BackgroundModel bgModel = (BackgroundModel)model;
                
        // The base image and each of the eight other image attributes of the background are
        // rewritten the same way, one after another.
        attr = bgModel.getImageAttribute();
        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
            	bgModel.setImageAttribute((prjTargetPath.append(filename)).toString());
        }
                
        attr = bgModel.getImageEAttribute();
        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
            	bgModel.setImageEAttribute((prjTargetPath.append(filename)).toString());
        }
                
        attr = bgModel.getImageNAttribute();
        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
        	bgModel.setImageNAttribute((prjTargetPath.append(filename)).toString());
        }
                
        attr = bgModel.getImageNEAttribute();
        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
        	bgModel.setImageNEAttribute((prjTargetPath.append(filename)).toString());
        }
                
        attr = bgModel.getImageNWAttribute();
        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
        	bgModel.setImageNWAttribute((prjTargetPath.append(filename)).toString());
        }
                
        attr = bgModel.getImageSAttribute();
        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
        	bgModel.setImageSAttribute((prjTargetPath.append(filename)).toString());
        }
                
        attr = bgModel.getImageSEAttribute();
        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
        	bgModel.setImageSEAttribute((prjTargetPath.append(filename)).toString());
        }
                
        attr = bgModel.getImageSWAttribute();
        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
        	bgModel.setImageSWAttribute((prjTargetPath.append(filename)).toString());
        }
                
        attr = bgModel.getImageWAttribute();
        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
        	bgModel.setImageWAttribute((prjTargetPath.append(filename)).toString());
        }                
    } else if(name.equals("h1")) {
            // All six heading tags rewrite only their background image attribute. The cast follows
            // the tag name, so a model whose class does not match its tag would throw
            // ClassCastException.
            HModel hModel = (H1Model)model;
	        attr = hModel.getBGImageAttribute();
	        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
    	        hModel.setBGImageAttribute((prjTargetPath.append(filename)).toString());
	        }
  	        
    } else if(name.equals("h2")) {
            HModel hModel = (H2Model)model;
	        attr = hModel.getBGImageAttribute();
	        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
	        	hModel.setBGImageAttribute((prjTargetPath.append(filename)).toString());
	        }
  	        
    } else if(name.equals("h3")) {
            HModel hModel = (H3Model)model;
	        attr = hModel.getBGImageAttribute();
	        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
    	        hModel.setBGImageAttribute((prjTargetPath.append(filename)).toString());
	        }
    } else if(name.equals("h4")) {
            HModel hModel = (H4Model)model;
	        attr = hModel.getBGImageAttribute();
	        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
    	        hModel.setBGImageAttribute((prjTargetPath.append(filename)).toString());
	        }
    } else if(name.equals("h5")) {
            HModel hModel = (H5Model)model;
	        attr = hModel.getBGImageAttribute();
	        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
    	        hModel.setBGImageAttribute((prjTargetPath.append(filename)).toString());
	        }
    } else if(name.equals("h6")) {
            HModel hModel = (H6Model)model;
	        attr = hModel.getBGImageAttribute();
	        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
		    hModel.setBGImageAttribute((prjTargetPath.append(filename)).toString());
	        }
        
    } else if(name.equals("sitemap")) {
        ArrayList levelArray = ((SitemapModel)model).getLevel();
        for(int j = 0; j < levelArray.size(); j++) {
            LevelModel levelModel = (LevelModel)levelArray.get(j);
            // only the indent level has a background image
            if(!levelModel.getStateAttribute().equals("indent"))continue;
            BackgroundModel bgModel = levelModel.getBackground();
            if(bgModel != null) {
              attr = bgModel.getImageAttribute();
              
            if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
				bgModel.setImageAttribute((prjTargetPath.append(filename)).toString());
		    }
            }
	
        }       
    } else if(name.equals("filler")) {
        // Fillers and buttons carry their image in a nested BackgroundModel, which is skipped when
        // it is absent.
        BackgroundModel bgModel = ((FillerModel)model).getBackground();
        if(bgModel != null) {
            attr = bgModel.getImageAttribute();
            if(attr != null && attr.length() != 0) {
		    filename = getFilename(proj, attr);
		    bgModel.setImageAttribute((prjTargetPath.append(filename)).toString());
            }
        }
        
    } else if(name.equals("button")) {
        BackgroundModel bgModel = ((ButtonModel)model).getBackground();
        if(bgModel != null) {
            attr = bgModel.getImageAttribute();
            if(attr != null && attr.length() != 0) {
		    filename = getFilename(proj, attr);
		    bgModel.setImageAttribute((prjTargetPath.append(filename)).toString());
            }
        }
        
    } else if(name.equals("table")) {
        TableModel tableModel = (TableModel)model;

        // A table has three image attributes: the alternate, the main and the header background.
        // Each is rewritten on its own when it is non-empty.
        attr = tableModel.getAltBackgroundImageAttribute();
        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
	    	tableModel.setAltBackgroundImageAttribute((prjTargetPath.append(filename)).toString());
        }
                
        attr = tableModel.getBackgroundImageAttribute();
        if(attr != null && attr.length() != 0) {
		filename = getFilename(proj, attr);
	    	tableModel.setBackgroundImageAttribute((prjTargetPath.append(filename)).toString());
        }
          
        attr = tableModel.getHeaderBackgroundImageAttribute();
        if(attr != null && attr.length() != 0) {
        		filename = getFilename(proj, attr);
        	    tableModel.setHeaderBackgroundImageAttribute((prjTargetPath.append(filename)).toString());
	}
                
    }
  }
  
  private static String getFilename(IProject proj, String attr) {
      // The attribute is resolved against the project by UrlUtil, and only the last name of the
      // resulting path is returned, with no folder parts.
      return (new UrlUtil(proj)).getAbsPath(attr).getName();
  } 
}
