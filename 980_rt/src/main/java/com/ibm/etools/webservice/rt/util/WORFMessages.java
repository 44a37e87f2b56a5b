package com.ibm.etools.webservice.rt.util;

import com.ibm.etools.webservice.rt.logger.WORFLogger;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringBufferInputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * 
 * This class contains code for basic WORF errors messages formatting.
 */
public class WORFMessages {

  private static ResourceBundle msgResources = ResourceBundle.getBundle("WORFResources", Locale.getDefault());
  private static Locale actualLocale = Locale.getDefault();

  /**
   * Creates a message with key encoding.
   * @param key The key from the properties file.
   * @return  Returns string message.
   */
  public static String getMessage(String key) {
    WORFLogger.getLogger().log((short) 4, "WORFMessages", "getMessage(String)", "trace entry");
    return getMessage(key, (String) null);
  }

  /**
   * Creates a message with one parameter string insertion with key encoding.
   *
   * @param key The key from the properties file.
   * @param parameter The parameter to put into message string.
   * @return  Returns string message.
   */
  public static String getMessage(String key, String parameter) {
    WORFLogger.getLogger().log((short) 4, "WORFMessages", "getMessage(String, String)", "trace entry");
    String[] parameters = new String[1];
    parameters[0] = parameter;

    return getMessage(key, parameters);
  }

  /**
   * Creates a message with array of parameters inserted with key encoding.
   *
   * @param key The key from the properties file.
   * @param parameters[] The parameters to put into message string.
   * @return  Returns string message.
   */
   
  public static String getMessage(String key, String[] parameters) {

    WORFLogger.getLogger().log((short) 4, "WORFMessages", "getMessage(String, String[])",
      "trace entry");
    // A missing key throws MissingResourceException out of this method.
    String text = msgResources.getString(key);
    String keyEnc = null;
 
    try {
      // On an unsupported charset the locale switches permanently to US for all later calls, and
      // the US bundle text is formatted without re-decoding.
      keyEnc = EncToUniCode(text);
    } catch (UnsupportedEncodingException ue) {
      // Fall back to the US locale.
      actualLocale = Locale.US;
      text = ResourceBundle.getBundle("WORFResources", actualLocale).getString(key);
      MessageFormat mf = new MessageFormat(text);
      mf.setLocale(actualLocale);
      return MessageFormat.format(text, parameters);
    } catch (Exception e) {
      WORFLogger.getLogger().log((short) 7, "WORFMessages", "getMessage", e);
    }
    // If decoding fails for another reason, keyEnc remains null.
    return MessageFormat.format(keyEnc, parameters);
  }

  /**
   * EncToUniCode method encode text which is in language
   * from resource bundle to Unicode.
   * @parameter text to encode
   * @return encoded string
   */
  public static String EncToUniCode(String text) throws Exception {

    WORFLogger.getLogger().log((short) 4, "WORFMessages", "EncToUnicode(String)", "trace entry");

    //Creating charset name according to locale
    String encoding = null;
    String loc = actualLocale.toString();

			// Picks the charset used to reinterpret the bundle text for the current locale; any
			// unlisted locale falls back to CP1252.
			if (loc.equals("zh_TW"))		//Chinese
        encoding = "big5";    
			else if (loc.equals("zh_CN"))	//Chinese
        encoding = "GB2312";    
			else if (loc.equals("cs_CZ") || loc.equals("pl_PL"))	//Czech or Polish
			    encoding = "CP1250";
			else if (loc.equals("ru_RU"))	//Russian
        encoding = "CP1251";  
			else if (loc.equals("ko_KR"))	//korean	
        encoding = "KSC5601";    
			else if (loc.equals("ja_JP"))	//Japanese
        encoding = "EUCJIS";    
			else						//default
        encoding = "CP1252";

    //Reading the text's bytes back in the chosen charset
    char[] buffer = new char[1024];
    // StringBufferInputStream keeps only the low byte of each char, so the reader rebuilds
    // characters from those bytes in the chosen charset.
    InputStream is = new StringBufferInputStream (text);
    InputStreamReader in_string = new InputStreamReader (is,  encoding); //creating InputStreamReader with codset
    // Closing this stream first does not stop the reader from draining the in-memory text.
    is.close(); //closing stream to prohibit memory leaks
    int i;
    StringBuffer buf = new StringBuffer();

    while ((i = in_string.read(buffer)) != -1) //collecting the decoded characters
    {
      buf.append(buffer, 0, i);
    }

    in_string.close();
    return buf.toString();

  }

  /**
   * Provides actual locale
   * @return actual locale
   */

  public static Locale getLocale() {
    return actualLocale;
  }

  /**
   * Provides charset according to locale
   * @parameter locale string
   * @return charset
   */

  public static String getCharset(String locale) {
		
    String charset = null;
	if (locale.equals("cs_CZ"))
        charset = "iso-8859-2";
	else if (locale.equals("da_DK"))
        charset = "iso-8859-1";
	else if (locale.equals("de_DE"))
        charset = "iso-8859-1";
	else if (locale.equals("en_US"))
        charset = "iso-8859-1";
	else if (locale.equals("fi_FI"))	
        charset = "iso-8859-1";
	else if (locale.equals("fr_FR"))	
        charset = "iso-8859-1";
	else if (locale.equals("it_IT"))	
        charset = "iso-8859-1";
	else if (locale.equals("ja_JP"))	
        charset = "shift-jis";
	else if (locale.equals("ko_KR"))	
        charset = "euc_kr";
	else if (locale.equals("no_NO"))	
        charset = "iso-8859-1";
	else if (locale.equals("pl_PL"))
	    charset = "iso-8859-2";
	else if (locale.equals("pt_PT"))	
        charset = "iso-8859-1";
	else if (locale.equals("ru_RU"))	
        charset = "windows-1251";
	else if (locale.equals("sv_SE"))	
        charset = "iso-8859-1";
	else if (locale.equals("zh_CN"))
        charset = "gb2312";
  	else if (locale.equals("zh_TW"))		
        charset = "big5";
	else							
        charset = "iso-8859-1";

    return charset;
  }
  
}
