package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.beans.HOD.Session;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;

/**
 * A bitmap font read from a version 2 .fnt file. All 256 glyphs are decoded into one column image,
 * 256 glyphs tall, with one glyph per character code. Coloured images are cached for each colour
 * pair.
 */
public class RasterFont {
    private static final boolean DEBUG = false;

    private static final String Copyright = "Copyright Example Corp. 2004, 2005";
 
    /** isUNIX - flag that indicates whether or not the program is running on
     *  a UNIX system or not.
     */
    protected static boolean isUNIX = false;

    private static final int SMALLFNT = 0;

    private static final int LARGEFNT = 1;

    private static Hashtable codepageMap = null;

    /** fontFile - the raw font data read from the font file.
     */
    private byte fontFile[];
    
	/** characterOffsets - an array containing the offsets of the character bits in the fontFile.
	 */
    private int characterOffsets[];

    /** width - the maximum width of any character.
     */
    protected int width;

    /** height - the maximum height of any character.
     */
    protected int height;
    
	/** ascent - the ascent for the font.
	 */
	private int ascent;

	/** firstChar - the first character in the font file.
	 */
	private int firstChar;

	/** lastChar - the last character in the font file.
	 */
	private int lastChar;

    protected Hashtable fontImages;
    
    protected Hashtable transImages;
    
    protected int[] imageData;

	protected Composite composite;

    /** the file name of the font file used.
     */
    private String fileName;

    /** RasterFont - the default constructor.
     */
    public RasterFont()
    {
        super();
    }

	public RasterFont(String fontFileName) throws IOException {
		super();
		constructFont(fontFileName);
	}

    /** createRasterFont - creates a RasterFont of the specified type.
	 *
	 * @param fontFileName - the name of the font file to create.
     * @return RasterFont - the RasterFont object created.
     */
	public static RasterFont createRasterFont(String fontFileName,
											  Composite composite) {
		RasterFont font;
		String rasterName = null; // name of the RasterFont class to instantiate

        int firstChar = -1;
		String className = null;

	    // Sets a static shared by all instances. On UNIX, transparent drawing falls back to the
	    // per-colour cache keyed by font colour.
	    isUNIX = (File.separatorChar == '/');

	     try {
			className = RasterFont.class.getName();
			// The first three letters of the file name pick the subclass. fontFileName must be at
			// least 3 characters long, otherwise substring throws and null is returned.
			if ( fontFileName.substring(0,3).equals("ibm") || 
				fontFileName.substring(0,3).equals("apl")) 
			{
	         rasterName = RasterFont.class.getName();
			}
			else {
				String rasterClassName = new String("com.ibm.etools.terminal.beans.");
				if ( fontFileName.substring(0,3).equals("tha") ) {
					rasterClassName += "THAI.RasterFontTha";
				}
				else if ( fontFileName.substring(0,3).equals("heb") ) {
					rasterClassName += "BIDI.RasterFontHeb";
				}
				else if ( fontFileName.substring(0,3).equals("arb") )
					rasterClassName +="BIDI.RasterFontArb";
				else if ( fontFileName.substring(0,3).equals("avt") )
					rasterClassName +="BIDI.RasterFontArbVT";
				else {
					rasterClassName += "RasterFont";
				}

				rasterName = rasterClassName;
			}

		
			// Any failure here, whether the class is missing or the file is unreadable or bad, is
			// swallowed, and the method returns null.
			font = (RasterFont)Class.forName(rasterName).newInstance();

			font.constructFont(fontFileName);

			font.setComposite(composite);
		}
		catch (Exception ex) {
		font = null;
		}

       return(font);
    }

	public static RasterFont createRasterFont(String ps, int pointWidth, int pointHeight, String codePage, Composite composite)
	{
		String fileName = "";
		String fontFileBase = "";
		String baseWidth = "";
		String baseHeight = "";
		String extension = ".fnt";

		
		// Each size is padded to two digits. For example, width 8 and height 16 with page "037"
		// give "ibm0816s.fnt".
		if (pointWidth < 10)
			baseWidth = "0" + Integer.toString(pointWidth);
		else
			baseWidth = Integer.toString(pointWidth);
		if (pointHeight < 10)
			baseHeight = "0" + Integer.toString(pointHeight);
		else
			baseHeight = Integer.toString(pointHeight);

		if (ps.equals("APL3270")) {
		   fileName = "ibm" + baseWidth + baseHeight + "a" + extension;
		}
		else {
			fontFileBase = getFontBase(codePage);
			if (fontFileBase == null)
				return null;
			else
				fileName = fontFileBase + baseWidth + baseHeight + "s" + extension;
		}

		return createRasterFont(fileName, composite);
	}

	public static String getFontBase(String codePage)
	{
		String fontFileBase = null;
		try {
			fontFileBase = (String) getCodePageMap().get(codePage);
		}
		catch (Exception ex) {

			fontFileBase = null;
		}
		return fontFileBase;
	}

	private static Hashtable getCodePageMap()
	{
		// Filled lazily with no locking. Two threads calling this at the same time may each build
		// the table.
		if (codepageMap == null) {
			codepageMap = new Hashtable(64);

			codepageMap.put("037", "ibm");
			codepageMap.put("273", "ibm");
			codepageMap.put("274", "ibm");
			codepageMap.put("275", "ibm");
			codepageMap.put("277", "ibm");
			codepageMap.put("278", "ibm");
			codepageMap.put("280", "ibm");
			codepageMap.put("284", "ibm");
			codepageMap.put("285", "ibm");
			codepageMap.put("297", "ibm");
			codepageMap.put("500", "ibm");
			codepageMap.put("819", "ibm");
			codepageMap.put("871", "ibm");
			codepageMap.put("924", "ibm");
			codepageMap.put("1047", "ibm");
			codepageMap.put("1140", "ibm");
			codepageMap.put("1141", "ibm");
			codepageMap.put("1142", "ibm");
			codepageMap.put("1143", "ibm");
			codepageMap.put("1144", "ibm");
			codepageMap.put("1145", "ibm");
			codepageMap.put("1146", "ibm");
			codepageMap.put("1147", "ibm");
			codepageMap.put("1148", "ibm");
			codepageMap.put("1149", "ibm");

			codepageMap.put("420", "arb");
			codepageMap.put("424", "heb");
			codepageMap.put("803", "heb");
			codepageMap.put("838", "tha");
			codepageMap.put("856", "heb");
			codepageMap.put("864", "arb");
			codepageMap.put("916", "heb");
			codepageMap.put("1134", "heb");
			codepageMap.put("1349", "heb");

			codepageMap.put("449", "avt");
			codepageMap.put("1089", "avt");

			codepageMap.put("874", "tha");
			codepageMap.put("1160", "tha");
		}
		return codepageMap;
	}

	protected void constructFont(String fontFileName) throws IOException {
		// A bundled resource under /fonts/ comes before a file on disk.
		boolean ok = readFromResource(fontFileName);
		if(!ok) {
			ok = readFromFile(fontFileName);
		}
		if(!ok) throw new IOException("Font file not found");

        fontImages = new Hashtable(64);
		transImages = new Hashtable(64);
        // This must come after the read, which sets width, height, fontFile and characterOffsets.
        makeImage();
        fileName = fontFileName;
	}

    public void setComposite(Composite c) {
        composite = c;
    }

    public int getWidth() {
        return(width);
    }

    public int getHeight() {
        return(height);
    }

	public int getAscent() {
		return ascent;
	}

	public int getDescent() {
		return height - ascent;
	}

	public int getLeading() {
		return(0);
	}

	public void dispose() {
		Enumeration colors = fontImages.keys();
		while(colors.hasMoreElements()) {
			Hashtable colorTable = (Hashtable) fontImages.get(colors.nextElement());
			Enumeration backColors = colorTable.keys();
			while(backColors.hasMoreElements()) {
				((Image)colorTable.get(backColors.nextElement())).dispose();
			}
		}
		colors = transImages.keys();
		while(colors.hasMoreElements()) {
			((Image)transImages.get(colors.nextElement())).dispose();
		}
	}
	public void makeImage() {
		// Each cell holds -1 for a set pixel and 0 otherwise. It needs width*height*256 ints, so
		// an 8x16 font uses 32768.
		imageData = new int[width * height * 256];
		for(int i = 0; i < 256; ++i) {
			decodeCharacter(fontFile, width, height, characterOffsets[i], imageData, width*height*i, -1, 0);
		}
	}

	protected int getRGBInt(RGB rgb) {
		int c = 0;
		c = (rgb.red << 16) | (rgb.green << 8) | rgb.blue;
		return(c);
	}

	public Image makeColorImage(Color backColor, Color fontColor, boolean opaque) {
		int backRGB = getRGBInt(backColor.getRGB());
		int fontRGB = 0;
		// A transparent image leaves font pixels as 0 (black). Only the background colour is baked
		// in, and drawChars fills opaque text by painting the foreground.
		if(opaque) fontRGB = getRGBInt(fontColor.getRGB());
		int imageIntData[] = new int[width*height*256];
		for(int i = 0; i < imageIntData.length; ++i) {
			if(imageData[i] == -1) {
				imageIntData[i] = backRGB;
			} else {
				imageIntData[i] = fontRGB;
			}
		}
		Image image = makeImage(imageIntData, width, height*256, opaque);
		if(!opaque) {
			transImages.put(backColor, image);
		} else {
			Hashtable colorTable = (Hashtable) fontImages.get(fontColor);
			if(colorTable == null) {
				colorTable = new Hashtable(64);
				fontImages.put(fontColor, colorTable);
			}
			colorTable.put(backColor, image);
		}
		return(image);
	}

    protected void convertLineDrawCharacters(char[] chars, int start, int len) {
        // First convert the line drawing characters...
        for(int i = start, end = start + len; i < end; ++i) {
            if(chars[i] >= 0x2500 && chars[i] < 0x2580) {
                switch(chars[i]) {
                case 0x2500:
                    chars[i] = 0x15;
                    break;
                case 0x2502:
                    chars[i] = '|';
                    break;
                case 0x253c:
                    chars[i] = '+';
                    break;
                default:
                    chars[i] = '*';
                }
            }
        }
    }

    protected void convertCharacters(char[] chars, int start, int len) {
        // Then convert Unicode characters
		for(int i = start, end = start + len; i < end; ++i) {
			if(chars[i] > 0xff) {
				switch(chars[i]) {
				case 0x20ac: // Euro character in Unicode 2.1
					chars[i] = 0x80; // Mapping of Euro char in CP1252
					break;
				case 0xf8d2:
					chars[i] = 0x97; // Mapping of long dash in CP1252
					break;
				case 0xf8d3:
					chars[i] = 0x96; // Mapping of short dash in CP1252
					break;
				case 0x152: // Latin OE ligature in Unicode 2.1
					chars[i] = 0x8c; // Mapping of OE ligature in CP1252
					break;
				case 0x153: // Latin oe ligature in Unicode 2.1
					chars[i] = 0x9c; // Mapping of oe ligature in CP1252
					break;
				case 0x160: // Latin S w/caron in Unicode 2.1
					chars[i] = 0x8a; // Mapping of S w/caron in CP1252
					break;
				case 0x161: // Latin s w/caron in Unicode 2.1
					chars[i] = 0x9a; // Mapping of s w/caron in CP1252
					break;
				case 0x178: // Latin Y w/diaeresis in Unicode 2.1
					chars[i] = 0x9f; // Mapping of Y w/diaeresis in CP1252
					break;
				case 0x17d: // Latin Z w/caron in Unicode 2.1
					chars[i] = 0x8e; // Mapping of Z w/caron in CP1252
					break;
				case 0x17e: // Latin z w/caron in Unicode 2.1
					chars[i] = 0x9e; // Mapping of z w/caron in CP1252
					break;
				default:
					break;
				}
			}
		}
	}

    public void drawString(String s, int x, int y, Color fontColor, Color backColor, boolean opaque, GC g) {
		drawChars(s.toCharArray(), 0, s.length(), x, y, fontColor, backColor, opaque, g);
	}

    /**
     * Changes chars in place within start..start+len. The image is made once for each colour pair
     * and then reused.
     */
    public void drawChars(char[] chars, int start, int len, int x, int y, Color fontColor, Color backColor, boolean opaque, GC g) {
		Image image = null;
		Hashtable colorTable = null;

		if (!opaque && !isUNIX) {
			image = (Image) transImages.get(backColor);
		}
		else {
			colorTable = (Hashtable) fontImages.get(fontColor);
			if(colorTable != null) {
				image = (Image)colorTable.get(backColor);
			}
		}

		if(image == null) {
			image = makeColorImage(backColor, fontColor, opaque);
		}

        convertLineDrawCharacters(chars, start, len);
        convertCharacters(chars, start, len);

		char c;
		if(opaque) {
			// In opaque mode the background is set to the font colour, so runs of blanks are
			// filled with it.
			g.setBackground(fontColor);
			for(int i = start; i < start + len; ++i) {
				c = chars[i];
				// Characters still above 0xFF after conversion are drawn as '?'.
				if(c > 0xff) c = '?';
				// A run of blanks is drawn as one rectangle, and i jumps to the end of the run.
				if(c == ' ') {
					int k = i+1;
					while(k < start + len && chars[k] == ' ') ++k;
					int blankWidth = (k-i)*width;
					g.fillRectangle(x,y,blankWidth,height);
					x += blankWidth;
					i = k-1;
				} else {
					// Glyph c sits at row c*height in the tall image.
					g.drawImage(image, 0, c*height, width, height, x, y, width, height);
					x += width;
				}
			}
		} else {
			for(int i = start; i < start + len; ++i) {
				c = chars[i];
				if(c > 0xff) c = '?';
				int charY = c*height;
				if(c != ' ') {
					g.drawImage(image, 0, charY, width, height, x, y, width, height);
					x += width;
				} else {
					int k = i+1;
					while(k < start + len && chars[k] == ' ') ++k;
					x += (k-i)*width;
					i = k-1;
				}
			}
		}
    }

	private void output(Image image, int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
	}

    public String getFileName() {
        return(fileName);
    }

    /** readFromFile - reads the font characters from the file string passed in.
     *  @param fontFileName - the name of the file to read the font characters from.
     *  @returns boolean - indicates whether the read was successful or not.
     */
    private boolean readFromFile(String fontFileName) throws IOException {
		File fontFile = new File(fontFileName);

		if(!fontFile.exists()) throw new IOException(fontFileName + " does not exist");
		
        FileInputStream fileStream = null;

        try {
            fileStream = new FileInputStream(fontFile);
        }
        catch(FileNotFoundException e) {
			System.out.println(fontFileName + " not found");
            throw e;
        }
		boolean result = readRasterFont(fileStream);
		fileStream.close();
		return result;
    }
	private boolean readFromResource(String fontFileName) throws IOException {
		// try to find resource
		try
		{
			InputStream fileStream = Session.class.getResourceAsStream("/fonts/"  + fontFileName);
		
			boolean result = false;
			if(null != fileStream)
			{
				result = readRasterFont(fileStream);
				fileStream.close();
			}
			return result;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	private boolean readRasterFont(InputStream fileStream) throws IOException {

		DataInputStream dataStream = new DataInputStream(fileStream);

		// The first byte should be 0, and the next one is the font file version.
		int firstByte = dataStream.readUnsignedByte();
		// A bad first byte is only reported. Reading goes on.
		if ( firstByte != 0 )
			System.out.println("Not font file");
		int versionByte = dataStream.readUnsignedByte();
		if (versionByte != 0x02) {
			System.out.println("Not a version 2.0 font file");
			return false;
		}

		// Calculate the byte length of the remaining file, and create a byte array of this length.
		int length =	dataStream.readUnsignedByte() +
		     	dataStream.readUnsignedByte() * 256 +
		     	dataStream.readUnsignedByte() * 256 * 256 +
		     	dataStream.readUnsignedByte() * 256 * 256 * 256;

		fontFile = new byte[length-6];
		try {
			dataStream.readFully(fontFile);
		}
		catch( Exception ex) {
			ex.printStackTrace();
			System.out.println("File not fully read");
			return false;
		}

		// some information we'll need for rendering the font characters.
		width = fontFile[80];
		height = fontFile[82];
		ascent = fontFile[68];
		firstChar = unsignedByte(fontFile[89]);
		lastChar = unsignedByte(fontFile[90]);
		// The +2 includes the extra table entry after lastChar. Each entry is 4 bytes and starts
		// at 114; only its low 16 bits are used as the glyph offset.
		int tableLength = lastChar - firstChar + 2;

		// 258 slots leave room for firstChar + tableLength when lastChar is 255.
		characterOffsets = new int[258];
		for(int i = 0; i < tableLength; ++i) {
			characterOffsets[firstChar + i] = unsignedShort(fontFile, 114 + i*4) - 6;
		}
		for(int i = 0; i < firstChar; ++i) {
			// Characters outside firstChar..lastChar use the '?' glyph. This needs 63 to lie
			// inside that range.
			characterOffsets[i] = characterOffsets[63]; // '?' offset
		}
		for(int i = lastChar + 1; i < 256; ++i) {
			characterOffsets[i] = characterOffsets[63];
		}

		return true;
	}

	private void decodeCharacter(byte[] table, int width, int height, int characterOffset, int[] image, int imageOffset, int val1, int val0) {
		// Glyph bits are stored column by column. Each column byte covers 8 pixels across, for
		// every row. A width of 10 gives 2 columns, and the second uses only 2 bits.
		int bytesPerColumn = (width + 7) / 8;
		for(int byteNo = 0; byteNo < bytesPerColumn*height; ++byteNo) {
			int y = byteNo % height;
			int x = byteNo / height * 8;
			int bitsPerByte = width - (byteNo / height) * 8;
			if(bitsPerByte > 8) bitsPerByte = 8;
			int bitLimit = 8 - bitsPerByte;

			// Do most significant bits first...
			for(int bitNo = 7; bitNo >= bitLimit; --bitNo) {
				image[imageOffset + x + y*width] = (((table[characterOffset + byteNo] >> bitNo) & 1) == 1) ? val1 : val0;
				++x;
			}
		}
	}

	/**
	 * Packs each int as 4 big-endian bytes for a 32-bit direct palette. The alpha byte is ignored.
	 * The image is made on the composite's display, so setComposite must be called first.
	 */
	protected Image makeImage(int[] bits, int width, int height, boolean opaque) {
		byte[] b = new byte[bits.length*4];
		for(int i = 0; i < bits.length; ++i) {
			b[4*i] = (byte) ((bits[i] >> 24) & 0xFF);
			b[4*i+1] = (byte) ((bits[i] >> 16) & 0xFF);
			b[4*i+2] = (byte) ((bits[i] >> 8) & 0xFF);
			b[4*i+3] = (byte) ((bits[i]) & 0xFF);
		}
		ImageData imageData = new ImageData(width, height, 32, new PaletteData(0xFF0000, 0xFF00, 0xFF), 1, b);
		return new Image(composite.getDisplay(), imageData);
	}

    private static final int unsignedByte(byte b) {
        if(b >= 0) return((int)b);
        return(b + 256);
    }

    private static final int unsignedShort(byte[] b, int i) {
        return(RasterFont.unsignedByte(b[i]) + (RasterFont.unsignedByte(b[i+1]) << 8));
    }

}
