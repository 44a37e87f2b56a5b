// Stand-in for the maker's linguistic toolkit DLT for Java (com.ibm.dltj), which no registry serves:
// a dictionary held as a word list file (UTF-8, one word a line, '#' lines are comments),
// loaded into memory; a user dictionary (addendum) is written back by save().
package com.ibm.dltj;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class Dictionary {
	private final File file;
	private final TreeSet words = new TreeSet();
	private final Map types = new HashMap();
	private boolean disposed;

	/** Loads an existing word list. */
	public Dictionary(File file) throws DLTException {
		this.file = file;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8")); //$NON-NLS-1$
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() > 0 && !line.startsWith("#")) { //$NON-NLS-1$
					words.add(line);
				}
			}
		}
		catch (IOException e) {
			throw new DLTException("Cannot read dictionary " + file, e); //$NON-NLS-1$
		}
		finally {
			if (reader != null) {
				try {
					reader.close();
				}
				catch (IOException e) {
					// read already
				}
			}
		}
	}

	/**
	 * A new, empty dictionary to be saved in the file.
	 *
	 * @param capacity expected size (a hint)
	 * @param version format version
	 */
	public Dictionary(File file, int capacity, int version) throws DLTException {
		this.file = file;
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new DLTException("Cannot create " + parent); //$NON-NLS-1$
		}
	}

	/** Names the lexicon of a kind of use (spelling, lookup...). */
	public void registerType(int type, String name) {
		types.put(Integer.valueOf(type), name);
	}

	public File getFile() {
		return file;
	}

	public synchronized long getNumberOfEntries() throws DLTException {
		checkOpen();
		return words.size();
	}

	/** The entries as Map.Entry (key: the word, value: null), in order. */
	public synchronized Iterator iterator() throws DLTException {
		checkOpen();
		List entries = new ArrayList(words.size());
		for (Iterator i = words.iterator(); i.hasNext();) {
			entries.add(new AbstractMap.SimpleEntry(i.next(), null));
		}
		return entries.iterator();
	}

	/** Whether the word is held: as written, or its lower-case form (so "The" matches "the"). */
	public synchronized boolean contains(String word) {
		return words.contains(word) || words.contains(word.toLowerCase());
	}

	public synchronized void add(String word) {
		words.add(word);
	}

	public synchronized boolean remove(String word) {
		return words.remove(word);
	}

	public synchronized String[] getWords() {
		return (String[]) words.toArray(new String[words.size()]);
	}

	public synchronized void save() throws IOException {
		Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8"); //$NON-NLS-1$
		try {
			for (Iterator i = words.iterator(); i.hasNext();) {
				out.write((String) i.next());
				out.write('\n');
			}
		}
		finally {
			out.close();
		}
	}

	public synchronized void dispose() throws DLTException {
		disposed = true;
	}

	private void checkOpen() throws DLTException {
		if (disposed) {
			throw new DLTException("Dictionary disposed: " + file); //$NON-NLS-1$
		}
	}
}
