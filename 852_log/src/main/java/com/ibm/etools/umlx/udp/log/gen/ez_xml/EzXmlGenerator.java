/*
 * Writes log entries as simple XML into a workspace file, one empty element per entry built by
 * reflection. before() opens a logs root in a StringBuffer, and each generate overload appends
 * xmlize() of its entry. after() closes the root and writes the buffer as UTF-8, creating or
 * overwriting the file. The element is named after the entry's simple class name, and every
 * non-blacklisted field, inherited ones included, becomes an attribute, so adding a field to a
 * data class changes the output.
 */
package com.ibm.etools.umlx.udp.log.gen.ez_xml;

import com.ibm.etools.umlx.udp.log.data.Create;
import com.ibm.etools.umlx.udp.log.data.Delete;
import com.ibm.etools.umlx.udp.log.data.Info;
import com.ibm.etools.umlx.udp.log.data.Read;
import com.ibm.etools.umlx.udp.log.data.Update;
import com.ibm.etools.umlx.udp.log.data.Warning;
import com.ibm.etools.umlx.udp.log.gen.AbstractGenerator;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class EzXmlGenerator extends AbstractGenerator {

	private StringBuffer buffer;

	public EzXmlGenerator(String uri) {
		super(uri);
	}

	/**
	 * Field names skipped at every level of the class hierarchy by blacklisted().
	 */
	private String[] blacklist = { "SEQUENCE_START", "nextSequence", "type" };

	protected void before() {
		buffer = new StringBuffer(1024);
		buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		buffer.append("<logs>");
		buffer.append("\n");
	}

	protected void after() {
		buffer.append("</logs>");
		try {
			IPath p = new Path((String) target);
			IFile ifile = ResourcesPlugin.getWorkspace().getRoot().getFile(p);
			ByteArrayInputStream source = new ByteArrayInputStream(buffer.toString().getBytes("UTF-8"));
			if (!ifile.exists()) {
				ifile.create(source, true, null);
			} else {
				ifile.setContents(source, true, false, null);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each field is made accessible only while its value is read, then reset. A null value prints
	 * as the text null and an unreadable one as an empty string. For example, a field message
	 * holding a<b yields message = "a&lt;b".
	 */
	private StringBuffer xmlize(final Object o) {
		StringBuffer sb = new StringBuffer();
		sb.append("<").append(o.getClass().getSimpleName()).append(" ");
		for (Iterator i = getAllDeclaredFields(o.getClass()).iterator(); i.hasNext();) {
			Object value = null;
			Field field = (Field) i.next();
			field.setAccessible(true);
			try {
				value = field.get(o);
			} catch (IllegalAccessException e) {
				value = "";
			}
			field.setAccessible(false);
			sb.append(field.getName()).append(" = ").append("\"").append(escape(String.valueOf(value))).append("\"");
			sb.append(" ");
		}
		sb.append("/>");
		sb.append("\n");
		return sb;
	}

	// escapes characters that would break an XML attribute value
	private static String escape(String s) {
		// The ampersand is replaced first so the entities added by the later replacements are not
		// escaped again: a"& becomes a&quot;&amp;.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Collects the class's own fields first, then each superclass's up to the root, so subclass
	 * attributes come before inherited ones; static fields are included too.
	 */
	private List getAllDeclaredFields(Class clazz) {
		List result = new ArrayList();
		Class c = clazz;
		Field fields[] = c.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (!blacklisted(fields[i])) {
				result.add(fields[i]);
			}
		}
		while (c.getSuperclass() != null) {
			c = c.getSuperclass();
			Field superFields[] = c.getDeclaredFields();
			for (int i = 0; i < superFields.length; i++) {
				if (!blacklisted(superFields[i])) {
					result.add(superFields[i]);
				}
			}
		}
		return result;
	}

	/**
	 * Matches by exact field name only, so a blacklisted name is dropped whichever class declares
	 * it.
	 */
	private boolean blacklisted(Field f) {
		for (int i = 0; i < blacklist.length; i++) {
			if (blacklist[i].equals(f.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Every overload appends one line; they differ only in the entry type that xmlize() names the
	 * element after.
	 */
	public void generate(Create c) {
		buffer.append(xmlize(c));
	}

	public void generate(Read r) {
		buffer.append(xmlize(r));
	}

	public void generate(Update u) {
		buffer.append(xmlize(u));
	}

	public void generate(Delete d) {
		buffer.append(xmlize(d));
	}

	public void generate(Info i) {
		buffer.append(xmlize(i));
	}

	public void generate(Warning w) {
		buffer.append(xmlize(w));
	}

	public void generate(com.ibm.etools.umlx.udp.log.data.Error e) {
		buffer.append(xmlize(e));
	}

}
