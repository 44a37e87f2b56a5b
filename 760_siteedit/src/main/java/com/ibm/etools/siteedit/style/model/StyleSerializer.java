/*
 * Writes a theme's indented XML text, from toFormattedString at indent zero, to a file in the
 * platform's default character encoding.
 */
package com.ibm.etools.siteedit.style.model;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class StyleSerializer {
protected StyleSerializer(){}

public static void serialize(ThemeModel theme, File file) throws IOException {
	BufferedWriter writer = new BufferedWriter( new FileWriter(file) );
	String xmlTheme = theme.toFormattedString(0);
	writer.write(xmlTheme);
	writer.close();
}
}
