/*
 * Wraps the DLT spelling engine as one shared instance whose dictionaries load on first use.
 * getInstance creates the instance, initializes DLT from the language's dictionary folder and
 * counts references. The first public call runs startService, which uses resetDictionaries to
 * build the system dictionaries, the user dictionary, a SpellCheckerSession and an
 * AdvancedLookupDriver. Preference changes to the language or addenda key rebuild them all.
 * stopService tears them down when the count reaches zero or when forced. Public operations return
 * empty or null results while no session exists.
 */
package com.ibm.etools.spellcheck.internal;

import com.ibm.dltj.CapMatrix;
import com.ibm.dltj.DLT;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.MisspeltWord;
import com.ibm.dltj.SpellCheckerSession;
import com.ibm.dltj.UniLexAnalyzer;
import com.ibm.dltj.nondeterm.AdvancedLookupDriver;
import com.ibm.dltj.parser.ParsingStream;
import com.ibm.etools.spellcheck.SpellCheckPlugin;
import com.ibm.etools.spellcheck.dictionaries.DictionariesPlugin;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckElement;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckException;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * A JFrost-implemented spell checking engine.
 *
 * 
 */
public class JFrostSpellChecker implements SpellChecker, IPropertyChangeListener {

	/**
	 * A ParsingStream that only collects the words it receives and reports
	 * nothing else.
	 */
	class SilentParsingStream implements ParsingStream {

		/**
		 * Word texts in the order the analyzer reports them.
		 */
		private ArrayList words = new ArrayList();
		private final String original;

		public SilentParsingStream(String original) {
			super();
			this.original = original;
		}

		public void reset(UniLexAnalyzer analyzer) {
		}

		public void close() {
		}

		/**
		 * Keeps the substring only when begin and end lie inside the original text; createUnknown
		 * applies the same check, so both callbacks feed words.
		 */
		public void createStd(int p, int begin, int end, GlossCollection gc) {
			if (begin >= 0 && end <= original.length())
				words.add(original.substring(begin, end));
		}

		public void createUnknown(int p, int begin, int end, int wclass) {
			if (begin >= 0 && end <= original.length())
				words.add(original.substring(begin, end));
		}

		String[] getWords() {
			if (words.size() > 0) {
				return (String[]) words.toArray(new String[words.size()]);
			}
			return new String[0];
		}

		public void createBreakpoint(int p, int pos, int bType) {
		}

		public void createPunctuation(int p, int begin, int end, int flags) {
		}

		public int startGroup(int begin, int end, int type) {
			return 0;
		}

		public void closeGroup(int decompGroupN) {
		}

		public void fork() {
		}

		public void addToFork() {
		}

		public void mergeRoutes(int num_routes) {
		}
	}

	/**
	 * Session, entries, dictionaries and lookup driver exist only between resetDictionaries and
	 * shutdownDictionaries; at other times they are null, or empty for systemDictionaries.
	 */
	private SpellCheckerSession checkerDriver;
	private CapMatrix.Entry[] systemEntries;
	private Dictionary[] systemDictionaries;
	private Dictionary userDictionary;
	private AdvancedLookupDriver aidDriver;
	private SpellCheckOptions options;
	
	/**
	 * Lifecycle state shared under the class lock: getInstance raises refCount, stopService lowers
	 * it, and started marks whether dictionaries are loaded.
	 */
	private static JFrostSpellChecker checker;
	private static int refCount = 0;
	private static boolean started = false;
	
	// for debug time monitor
	private static final boolean debugTime = "true".equalsIgnoreCase(Platform.getDebugOption("com.ibm.etools.spellcheck/jfrost/time")); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Start stamp reused by every timed step when debugTime is on.
	 */
	private long time0 = 0;

	/**
	 * Constructor for JFrostSpellChecker.
	 */
	private JFrostSpellChecker(SpellCheckOptions options) {
		super();
		
		// Registered before options is set; propertyChange does nothing until started is true,
		// which only startService sets.
		SpellCheckPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
		this.options = options;
	}
	
	private void initializeDLT() {
		try {
			// Skipped when DLT is already initialized; with no dictionary folder for the language,
			// DLT stays uninitialized and nothing is logged.
			if (!DLT.isInitialized()) {
				String targetLang = options.getLanguage();
				String path = getDictionaryPath(targetLang);
				if (path != null) {
					if (debugTime) time0 = System.currentTimeMillis();
					DLT.init(path); 
					if (debugTime) System.out.println(getClass().getName()+" DLT.init : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
				}
			}
		} catch (DLTException e) {
			Logger.log(e);
		}
	}
	
	/**
	 *  called from internal methods only.
	 */
	private void resetDictionaries() {
		// Saves and releases the previous set first, so pending addenda are written to the old
		// user dictionary before a new one replaces it.
		shutdownDictionaries();

		String targetLang = options.getLanguage();
		if (targetLang != null) {
			try{
				// Entries for targetLang come from the dictionary files matched by the path
				// pattern; the value 15 is passed unchanged to getAvailableEntries.
				CapMatrix cm = new CapMatrix(getDictionaryPath(targetLang));
				systemEntries = cm.getAvailableEntries(targetLang, 15);
				// With no entries nothing else is built, so session, lookup driver and user
				// dictionary stay null and every public method returns its empty result.
				if (systemEntries != null && systemEntries.length > 0) {
					int sysdLen = systemEntries.length;
					systemDictionaries = new Dictionary[sysdLen];
					for (int i=0; i<sysdLen; i++) { // for Dictionary
						if (debugTime) time0 = System.currentTimeMillis();
						systemDictionaries[i] = systemEntries[i].activate();
						if (debugTime) System.out.println(getClass().getName()+" Entry#activate : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
					}

					// user dictionary
					String userDicName = options.getFullUserDictionaryName();
					File userd = new File(userDicName);
					// If the file doesn't exist, then create a 768 one
					if (userd.exists()) {
						userDictionary = new Dictionary(userd);
					} else {
						userDictionary = new Dictionary(userd, 768, 1);
						if (debugTime) time0 = System.currentTimeMillis();
						userDictionary.registerType(1, "UserLexicon"); //$NON-NLS-1$
						userDictionary.registerType(15, "UserLexicon"); //$NON-NLS-1$
						userDictionary.registerType(28, "UserLexicon"); //$NON-NLS-1$
						if (debugTime) System.out.println(getClass().getName()+" Dictionary#registerType : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
					}

					// for SpellCheckerSession
					Dictionary[] masters = new Dictionary[sysdLen + 1];
					// masters holds the system dictionaries followed by the user dictionary as the
					// last element. With two system dictionaries it has length 3 and sysdLen is 2.
					// The same array feeds both the session and the lookup driver.
					System.arraycopy(systemDictionaries, 0, masters, 0, sysdLen);
					masters[masters.length - 1] = userDictionary;
					if (debugTime) time0 = System.currentTimeMillis();
					checkerDriver = new SpellCheckerSession(masters, sysdLen, targetLang);
					if (debugTime) System.out.println(getClass().getName()+" new SpellCheckerSession() : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	

					// migrate POE's user dictionary
					migratePOEUserDictionary();
					
					// for AdvancedLookupDriver
					if (debugTime) time0 = System.currentTimeMillis();
					// Built after the migration, from the same masters array that includes the
					// user dictionary.
					aidDriver = new AdvancedLookupDriver(masters);
					if (debugTime) System.out.println(getClass().getName()+" new AdvancedLookupDriver() : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
				}
			} catch (DLTException e) {
				Logger.log(e);
				// On an engine failure everything built so far is released, leaving the checker
				// with no session.
				shutdownDictionaries();
			}
		}
	}

	/**
	 * Migrates the POE user dictionary into the current user dictionary.
	 */
	private void migratePOEUserDictionary() {
		// Runs inside resetDictionaries after checkerDriver exists, because addWord needs the
		// session; addWord's own startService call returns at once since started is already true.
		String poeFullDic = options.getFullPOEUserDictionaryName();
		if (poeFullDic != null && poeFullDic.length() > 0) {
			BufferedReader reader = null;
			try {
				FileReader in = new FileReader(poeFullDic);
				reader = new BufferedReader(in);
				String line;
				line = reader.readLine();
				if (line != null) {
					String key = "IBM v1.0 t4-"; //$NON-NLS-1$
					boolean added = false;
					
					// Only a file whose first line begins with the expected header is imported,
					// and each later trimmed, non-blank line becomes one addenda word. For a
					// header followed by ' cat ', '' and 'dog', cat and dog are added and then
					// saved once.
					if (line.length() >= key.length() && line.substring(0, key.length()).compareTo(key) == 0) {
						while ((line = reader.readLine()) != null) {
							line = line.trim();
							if (line.length() > 0) {
								addWord(line);
								if (!added) added = true;
							}
						}
					}
					if (added) saveUserDictionary();
				}
				
			} catch (java.io.FileNotFoundException e) {
				// ignore
			} catch (java.io.IOException e) {
				Logger.log(e);
			} finally {
				// The POE preference is deleted in every outcome, including a missing file, a
				// wrong header or a read error.
				if (reader != null) {
					try {
						reader.close();
					} catch (java.io.IOException e) {
						Logger.log(e);
					}
				}
				// migration is done, so remove the preference info.
				options.deletePOEUserDictionaryPreference();
			}
		}
		
	}

	/**
	 *  called from internal methods only...
	 */
	private void shutdownDictionaries() {
		// Pending addenda are saved while the session still exists, before it is closed and
		// disposed.
		saveUserDictionary();
		if (checkerDriver != null) {
			if (debugTime) time0 = System.currentTimeMillis();
			checkerDriver.close();
			if (debugTime) System.out.println(getClass().getName()+" SpellCheckerSession#close : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
			if (debugTime) time0 = System.currentTimeMillis();
			checkerDriver.dispose();
			if (debugTime) System.out.println(getClass().getName()+" SpellCheckerSession#dispose : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
			checkerDriver = null;
		}
		// systemDictionaries becomes an empty array rather than null, while each non-null entry is
		// deactivated and systemEntries is then set to null.
		systemDictionaries = new Dictionary[0];
		if (systemEntries != null) {
			int sysdLen = systemEntries.length;
			for(int i=0; i<sysdLen; i++) {
				if(systemEntries[i] != null) {
					if (debugTime) time0 = System.currentTimeMillis();
					systemEntries[i].deactivate();
					if (debugTime) System.out.println(getClass().getName()+" Entry#deactivate : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
				}
			}
			systemEntries = null;
		}
		if (userDictionary != null) {
			try {
				if (debugTime) time0 = System.currentTimeMillis();
				userDictionary.dispose();
				if (debugTime) System.out.println(getClass().getName()+" Dictionary#dispose : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
			} catch (DLTException e) {
				Logger.log(e);
			}
			userDictionary = null;
		}
		if (aidDriver != null) {
			if (debugTime) time0 = System.currentTimeMillis();
			aidDriver.dispose();
			if (debugTime) System.out.println(getClass().getName()+" AdvancedLookupDriver#dispose : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
			aidDriver = null;
		}
	}

	/**
	 * Saves the words added to the addendum.
	 */
	private void saveUserDictionary() {
		// Needs both session and user dictionary; a missing file or a DLT error while saving is
		// ignored, and other I/O errors are logged.
		if (checkerDriver != null && userDictionary != null) {
			try {
				if (debugTime) time0 = System.currentTimeMillis();
				checkerDriver.saveAddenda();
				if (debugTime) System.out.println(getClass().getName()+" SpellCheckerSession#saveAddenda : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			} catch (java.io.FileNotFoundException e) {
				// ignore
			} catch (DLTException e) {
				// ignore
			} catch (IOException e) {
				Logger.log(e);
			}
		}
	}

	/**
	 * Returns a singleton instance of this engine.
	 *
	 * @return SpellChecker instance
	 */
	public synchronized static SpellChecker getInstance() {
		// The first caller creates the instance and initializes DLT, but dictionaries load only on
		// the first startService. Every call adds one to refCount.
		if (checker == null) {
			checker = new JFrostSpellChecker(SpellCheckOptions.getInstance());
			checker.initializeDLT();
		}
		refCount++;		
		return checker;
	}

	/** 
	 * Adds the specified word to the addendum.
	 *
	 * @param text -
	 *            word to add to the addendum file.
	 */
	public synchronized void addWord(String text) {
		// Loads dictionaries on demand and ignores null or empty words; the word stays in the
		// session addenda until saveUserDictionary runs at reset or shutdown.
		startService();
		if (checkerDriver != null && text != null && text.length() > 0) {
			if (debugTime) time0 = System.currentTimeMillis();
			checkerDriver.addWordToAddenda(text);
			if (debugTime) System.out.println(getClass().getName()+" SpellCheckerSession#addWordToAddenda : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/** 
	 * Removes the word from the addendum if that word exists there.
	 *
	 * @param text -
	 *            word to remove from the addendum file.
	 */
	public synchronized void deleteWord(String text) {
		startService();
		if (checkerDriver != null && text != null && text.length() > 0) {
			if (debugTime) time0 = System.currentTimeMillis();
			checkerDriver.removeWordFromAdenda(text);
			if (debugTime) System.out.println(getClass().getName()+" SpellCheckerSession#removeWordFromAdenda : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/**
	 * Returns a collection of all user words from the addendum dictionary.
	 *
	 * @return a collection of user words from the addendum dictionary.
	 */
	public synchronized String[] getUserWords() {
		startService();
		if (userDictionary != null) {
			long num = 0;
			try {
				num = userDictionary.getNumberOfEntries();
			} catch (DLTException e1) {
				Logger.log(e1);
			}
			// Up to 1000 entries are listed through a temporary lookup driver over only the user
			// dictionary, and that driver is disposed in finally. Larger dictionaries are read
			// through the dictionary iterator, collecting each entry key.
			if (num > 0) {
				if (num <= 1000) {
					AdvancedLookupDriver aidDriver4UserDic = null;
					try {
						Dictionary[] udic = { userDictionary };
						aidDriver4UserDic = new AdvancedLookupDriver(udic);
						String[] list = (String[]) null;
						try {
							if (debugTime) time0 = System.currentTimeMillis();
							// list stays null when match fails and is returned as is.
							list = aidDriver4UserDic.match("*", 1, 1000); //$NON-NLS-1$
							if (debugTime) System.out.println(getClass().getName()+" AdvancedLookupDriver#match : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						} catch (DLTException e) {
							Logger.log(e);
						}
						return list;
					} finally {
						if (aidDriver4UserDic != null) {
							aidDriver4UserDic.dispose();
							aidDriver4UserDic = null;
						}
					}
				} else {
					try {
						if (debugTime) time0 = System.currentTimeMillis();
						Iterator iter = userDictionary.iterator();
						if (debugTime) System.out.println(getClass().getName()+" Dictionary#iterator : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						ArrayList list = new ArrayList(1000);
						while (iter.hasNext()) {
							list.add(((Map.Entry) iter.next()).getKey());
						}
						if (list.size() > 0) {
							return (String[]) list.toArray(new String[list.size()]);
						}
					} catch (DLTException e) {
						Logger.log(e);
					}
				}
			}
		}
		// null, not an empty array, means no user dictionary, no entries or a failed read.
		return (String[]) null;
	}

	/** 
	 * Returns a collection of suggestions for a misspelt element.
	 *
	 * @param element -
	 *            value for which candidates are found.
	 * @return returns an array of strings that contains suggested words for
	 *         the specified spell checker element.
	 */
	public synchronized String[] getCandidates(SpellCheckElement element) {
		startService();
		String[] candidate = (String[]) null;
		// Suggestions are looked up for the trimmed word, with 2 and 20 passed unchanged to match.
		// The result is null when there is no lookup driver, no word or a lookup error.
		if (aidDriver != null && element != null) {
			String target = element.getString();
			if (target != null) {
				target = target.trim();
				try {
					if (debugTime) time0 = System.currentTimeMillis();
					candidate = aidDriver.match(target, 2, 20);
					if (debugTime) System.out.println(getClass().getName()+" AdvancedLookupDriver#match : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				} catch (DLTException e) {
					Logger.log(e);
				}
			}
		}
		return candidate;
	}

	/** 
	 *  For IPropertyChangeListener
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Before startService has run nothing is loaded, so changes are ignored; a change to
		// either key rebuilds the whole dictionary set.
		if (started) {
			String prop = event.getProperty();
			if ("spellchecklang".equals(prop)) { //$NON-NLS-1$
				resetDictionaries();
			} else if ("addenda_dictionary".equals(prop)) { //$NON-NLS-1$
				resetDictionaries();
			}
		}
	}
	
	/**
	 * started is set before resetDictionaries, so calls made during loading, such as addWord from
	 * the migration, do not load again.
	 */
	static synchronized void startService() {
		if (checker != null && !started) {
			started = true;
			checker.resetDictionaries();
		}
	}

	static synchronized void stopService(boolean enforce) {
		if (checker != null) {
			// Every call lowers refCount, but dictionaries are torn down only when refCount
			// reaches zero or enforce is set, after which refCount is reset to 0. For example,
			// after two getInstance calls the first stopService(false) leaves them loaded and the
			// second unloads them.
			refCount--;
			if (started && (refCount <= 0 || enforce)) {
				checker.shutdownDictionaries();
				started = false;
				refCount = 0;
			}
		}
	}

	/** 
	 * Shuts down spell checker service 
	 */
	public static synchronized void shutdownJFrost() {
		// Forces teardown whatever refCount is and drops the instance, so the next getInstance
		// builds a new one.
		if (checker != null) {
			stopService(true);
			checker = null;
		}
	}

	/**
	 * Returns the dictionary file pattern for the given language, or null if
	 * there is no dictionary location for it.
	 */
	private String getDictionaryPath(String targetLang) {
		IPath ipath = DictionariesPlugin.getDefault().getDictionaryIPath(targetLang);
		if (ipath != null) {
			return ipath.addTrailingSeparator().append("*.dic").toOSString(); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Checks spelling for given snippet of text and reports the misspellings.
	 * 
	 * @param text
	 * @return the misspelt elements
	 * @throws SpellCheckException
	 */
	public synchronized SpellCheckElement[] checkSpelling(String text) throws SpellCheckException {
		startService();
		JFrostSpellCheckElement[] r = new JFrostSpellCheckElement[0];
		// Null or empty text, or no session, yields the empty array and never null.
		if (checkerDriver != null && text != null && text.length() > 0){
			try {
				if (debugTime) time0 = System.currentTimeMillis();
				// The session is opened and closed around each check.
				checkerDriver.open();
				if (debugTime) System.out.println(getClass().getName()+" SpellCheckerSession#open : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (debugTime) time0 = System.currentTimeMillis();
				List tokens = checkerDriver.checkSpelling(text);
				if (debugTime) System.out.println(getClass().getName()+" SpellCheckerSession#checkSpelling : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (debugTime) time0 = System.currentTimeMillis();
				checkerDriver.close();
				if (debugTime) System.out.println(getClass().getName()+" SpellCheckerSession#close : ran in "+(System.currentTimeMillis()-time0)+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (tokens != null && tokens.size() > 0) {
					ArrayList list = new ArrayList(tokens.size());
					MisspeltWord token;
					String target;
					for (Iterator iter = tokens.iterator(); iter.hasNext();) {
						token = (MisspeltWord) iter.next();
						if (token != null) {
							// Tokens of type 104 are skipped, as are one-character results '[',
							// '{' or '|'. Each remaining token becomes an element with its start
							// and end offsets into text and the error flag set.
							if (token.type == 104) {
								continue; //ignored by spell checking process of WebEdit
							}
							target = text.substring(token.start, token.end);
							if ((target.length() == 1 && target.startsWith("["))
								|| (target.length() == 1 && target.startsWith("{")) 
								|| (target.length() == 1 && target.startsWith("|"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
								// skip single '[', '{' and '|' characters
								continue;
							}
							list.add(JFrostSpellCheckElement.getInstance(target, token.start, token.end, true));
						}
					}
					if(list.size() > 0) {
						r = (JFrostSpellCheckElement[])list.toArray(new JFrostSpellCheckElement[list.size()]);
					}
				}
			} catch (DLTException e) {
				// The error is logged and r is still the empty array, because it is assigned only
				// after the loop completes.
				Logger.log(e);
			}
		}
		return r;
	}
}
