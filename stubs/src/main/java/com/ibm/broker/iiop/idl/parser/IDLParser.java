// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// reads one IDL file (CORBA 2.x syntax) into an IDLFile: modules (opened again adds to the same one), interfaces
// (forward declarations, inheritance), operations (oneway, in/out/inout parameters, raises, context),
// attributes, typedefs (with array declarators), structs (nested ones too), unions, enums, sequences (bounded
// and unbounded), bounded strings, fixed, exceptions, constants (integer expressions, used as bounds), natives
// and valuetypes (read over, with no content). #include'd files are parsed apart, once each, from the
// directory of the file that includes them; their names can be used, and their paths are listed by
// getIncludedFiles. #pragma, #define and the conditional directives are read over.
package com.ibm.broker.iiop.idl.parser;

import com.ibm.broker.iiop.idl.constructs.IDLComplexMember;
import com.ibm.broker.iiop.idl.constructs.IDLDefinitions;
import com.ibm.broker.iiop.idl.constructs.IDLInterface;
import com.ibm.broker.iiop.idl.constructs.IDLModule;
import com.ibm.broker.iiop.idl.constructs.IDLOperation;
import com.ibm.broker.iiop.idl.constructs.IDLParameter;
import com.ibm.broker.iiop.idl.constructs.IDLTypeDef;
import com.ibm.broker.iiop.idl.constructs.IDLTypeParent;
import com.ibm.broker.iiop.idl.types.IDLComplexType;
import com.ibm.broker.iiop.idl.types.IDLEnum;
import com.ibm.broker.iiop.idl.types.IDLException;
import com.ibm.broker.iiop.idl.types.IDLPrimitiveType;
import com.ibm.broker.iiop.idl.types.IDLSequence;
import com.ibm.broker.iiop.idl.types.IDLStruct;
import com.ibm.broker.iiop.idl.types.IDLType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.omg.CORBA.TCKind;

public class IDLParser {

	private static final int ID = 0, INT = 1, FLOAT = 2, STRING = 3, CHAR = 4, PUNCT = 5, INCLUDE = 6, EOF = 7;

	private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList("abstract", "any", "attribute", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"boolean", "case", "char", "component", "const", "consumes", "context", "custom", "default", "double", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"exception", "enum", "factory", "FALSE", "fixed", "float", "getraises", "home", "import", "in", "inout", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
			"interface", "local", "long", "module", "native", "Object", "octet", "oneway", "out", "private", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"public", "raises", "readonly", "sequence", "setraises", "short", "string", "struct", "supports", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			"switch", "TRUE", "truncatable", "typedef", "typeid", "typeprefix", "unsigned", "union", "ValueBase", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			"valuetype", "void", "wchar", "wstring")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/** The kinds of construct a reading error is reported for (each has its exception class). */
	private enum Construct {
		FILE, MODULE, INTERFACE, OPERATION, ATTRIBUTE, STRUCT, UNION, ENUM, EXCEPTION, TYPEDEF, CONST, NATIVE,
		VALUETYPE, SEQUENCE, STRING, FIXED, ARRAY
	}

	private static final class Token {
		final int kind;
		final String text;
		final int line;
		final int offset;

		Token(int kind, String text, int line, int offset) {
			this.kind = kind;
			this.text = text;
			this.line = line;
			this.offset = offset;
		}

		boolean is(String s) {
			return (kind == PUNCT || kind == ID) && text.equals(s);
		}
	}

	/** A naming scope: the file, a module, an interface, a struct, a union or an exception. */
	private static final class Scope {
		final Scope parent;
		final IDLDefinitions defs;
		/** Where types declared here are recorded as declared (file, module, interface or struct). */
		final IDLTypeParent owner;
		/** The file, module or interface whose lists take enums, unions and structs declared here. */
		final IDLDefinitions container;
		final IDLTypeParent containerOwner;
		final IDLInterface intf;
		final IDLStruct struct;

		Scope(Scope parent, IDLDefinitions defs, IDLTypeParent owner, IDLDefinitions container,
				IDLTypeParent containerOwner, IDLInterface intf, IDLStruct struct) {
			this.parent = parent;
			this.defs = defs;
			this.owner = owner;
			this.container = container;
			this.containerOwner = containerOwner;
			this.intf = intf;
			this.struct = struct;
		}
	}

	private final InputStream fInput;
	private final String fFileName;
	private final String fParentDir;
	/** Shared with the parsers of included files: the files parsed so far, by canonical path. */
	private final Map<String, IDLFile> fParsedFiles;
	/** Shared with the parsers of included files: the paths of every file included, in the order read. */
	private final List<String> fIncludedFiles;

	private List<Token> fTokens;
	private int fPos;
	private IDLFile fIDLFile;
	private Scope fScope;
	private final Map<IDLStruct, IDLDefinitions> fStructScopes = new IdentityHashMap<IDLStruct, IDLDefinitions>();
	private final Set<Object> fUnions = java.util.Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
	private final List<Construct> fConstructs = new ArrayList<Construct>();
	private final List<String> fConstructNames = new ArrayList<String>();

	/**
	 * @param input the IDL text
	 * @param fileName the file's name, which the IDLFile takes
	 * @param parentDir the directory holding the file, where included files are looked for
	 */
	public IDLParser(InputStream input, String fileName, String parentDir) {
		this(input, fileName, parentDir, new HashMap<String, IDLFile>(), new ArrayList<String>());
	}

	private IDLParser(InputStream input, String fileName, String parentDir, Map<String, IDLFile> parsedFiles,
			List<String> includedFiles) {
		fInput = input;
		fFileName = fileName;
		fParentDir = parentDir;
		fParsedFiles = parsedFiles;
		fIncludedFiles = includedFiles;
	}

	/** Reads the text and splits it into tokens. */
	public void initialize() throws IOException, InvalidIDLFileException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = fInput.read(buf)) > 0;)
			bytes.write(buf, 0, n);
		fTokens = tokenize(new String(bytes.toByteArray(), "ISO-8859-1")); //$NON-NLS-1$
		fPos = 0;
	}

	public void parse() throws InvalidIDLFileException, IOException {
		if (fTokens == null)
			initialize();
		fIDLFile = new IDLFile(fFileName);
		if (fParentDir != null && fFileName != null)
			fParsedFiles.put(canonical(new File(fParentDir, fFileName)), fIDLFile);
		fScope = new Scope(null, fIDLFile.getDefinitions(), fIDLFile, fIDLFile.getDefinitions(), fIDLFile, null, null);
		push(Construct.FILE, fFileName);
		while (peek().kind != EOF)
			parseDefinition();
		pop();
	}

	public IDLFile getIDLFile() {
		return fIDLFile;
	}

	/** The full paths of the files included, directly or through other included files. */
	public List<String> getIncludedFiles() {
		return fIncludedFiles;
	}

	// ---------------------------------------------------------------------------------------------- tokens

	private List<Token> tokenize(String s) throws InvalidIDLFileException {
		List<Token> tokens = new ArrayList<Token>();
		int i = 0, line = 1, n = s.length();
		boolean lineStart = true;
		while (i < n) {
			char c = s.charAt(i);
			if (c == '\n') {
				line++;
				i++;
				lineStart = true;
				continue;
			}
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			if (c == '/' && i + 1 < n && s.charAt(i + 1) == '/') {
				while (i < n && s.charAt(i) != '\n')
					i++;
				continue;
			}
			if (c == '/' && i + 1 < n && s.charAt(i + 1) == '*') {
				int end = s.indexOf("*/", i + 2); //$NON-NLS-1$
				if (end < 0)
					throw new UnsupportedTokenException("/*", "comment not closed at line " + line); //$NON-NLS-1$ //$NON-NLS-2$
				for (int k = i; k < end; k++)
					if (s.charAt(k) == '\n')
						line++;
				i = end + 2;
				continue;
			}
			if (c == '#' && lineStart) {
				StringBuilder directive = new StringBuilder();
				i++;
				while (i < n && s.charAt(i) != '\n') {
					if (s.charAt(i) == '\\' && i + 1 < n && s.charAt(i + 1) == '\n') {
						i += 2;
						line++;
						continue;
					}
					directive.append(s.charAt(i++));
				}
				Token include = directive(directive.toString().trim(), line, i);
				if (include != null)
					tokens.add(include);
				continue;
			}
			lineStart = false;
			int start = i;
			if (Character.isLetter(c) || c == '_') {
				while (i < n && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_'))
					i++;
				tokens.add(new Token(ID, s.substring(start, i), line, start));
			} else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(s.charAt(i + 1)))) {
				boolean isFloat = false;
				if (c == '0' && i + 1 < n && (s.charAt(i + 1) == 'x' || s.charAt(i + 1) == 'X')) {
					i += 2;
					while (i < n && Character.digit(s.charAt(i), 16) >= 0)
						i++;
				} else {
					while (i < n && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.' || s.charAt(i) == 'e'
							|| s.charAt(i) == 'E' || ((s.charAt(i) == '+' || s.charAt(i) == '-')
									&& (s.charAt(i - 1) == 'e' || s.charAt(i - 1) == 'E')))) {
						if (!Character.isDigit(s.charAt(i)))
							isFloat = true;
						i++;
					}
					if (i < n && (s.charAt(i) == 'd' || s.charAt(i) == 'D')) { // fixed-point literal
						i++;
						isFloat = true;
					}
				}
				tokens.add(new Token(isFloat ? FLOAT : INT, s.substring(start, i), line, start));
			} else if (c == '"' || c == '\'') {
				i++;
				StringBuilder lit = new StringBuilder();
				while (i < n && s.charAt(i) != c) {
					if (s.charAt(i) == '\\' && i + 1 < n)
						lit.append(s.charAt(i++));
					if (s.charAt(i) == '\n')
						throw new UnsupportedTokenException(String.valueOf(c), "literal not closed at line " + line); //$NON-NLS-1$
					lit.append(s.charAt(i++));
				}
				if (i >= n)
					throw new UnsupportedTokenException(String.valueOf(c), "literal not closed at line " + line); //$NON-NLS-1$
				i++;
				tokens.add(new Token(c == '"' ? STRING : CHAR, lit.toString(), line, start));
			} else if (c == ':' && i + 1 < n && s.charAt(i + 1) == ':') {
				i += 2;
				tokens.add(new Token(PUNCT, "::", line, start)); //$NON-NLS-1$
			} else if ("{}()<>;,:=+-*/%^&|~[]".indexOf(c) >= 0) { //$NON-NLS-1$
				i++;
				tokens.add(new Token(PUNCT, String.valueOf(c), line, start));
			} else {
				throw new UnsupportedTokenException(String.valueOf(c), "at line " + line); //$NON-NLS-1$
			}
		}
		tokens.add(new Token(EOF, "", line, n)); //$NON-NLS-1$
		return tokens;
	}

	/** An #include gives a token naming the file; the directives read over give none. */
	private Token directive(String text, int line, int offset) throws UnsupportedIDLFileException {
		int sp = 0;
		while (sp < text.length() && Character.isLetter(text.charAt(sp)))
			sp++;
		String name = text.substring(0, sp);
		String rest = text.substring(sp).trim();
		if ("include".equals(name)) { //$NON-NLS-1$
			if (rest.length() > 2 && ((rest.charAt(0) == '"' && rest.indexOf('"', 1) > 0)
					|| (rest.charAt(0) == '<' && rest.indexOf('>', 1) > 0))) {
				int end = rest.charAt(0) == '"' ? rest.indexOf('"', 1) : rest.indexOf('>', 1);
				return new Token(INCLUDE, rest.substring(1, end), line, offset);
			}
			throw new UnsupportedIDLFileException("#" + text, "at line " + line); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (name.length() == 0 || "pragma".equals(name) || "define".equals(name) || "undef".equals(name) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| "ifdef".equals(name) || "ifndef".equals(name) || "if".equals(name) || "else".equals(name) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				|| "elif".equals(name) || "endif".equals(name) || "line".equals(name)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return null;
		throw new UnsupportedIDLFileException("#" + name, "at line " + line); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private Token peek() {
		return fTokens.get(fPos);
	}

	private Token peek(int ahead) {
		return fTokens.get(Math.min(fPos + ahead, fTokens.size() - 1));
	}

	private Token next() {
		Token t = fTokens.get(fPos);
		if (t.kind != EOF)
			fPos++;
		return t;
	}

	private boolean accept(String s) {
		if (peek().is(s)) {
			next();
			return true;
		}
		return false;
	}

	private void expect(String s) throws InvalidIDLFileException {
		Token t = next();
		if (!t.is(s))
			throw error("'" + s + "' expected, found '" + t.text + "' at line " + t.line); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** An identifier; a leading underscore (an escaped identifier) is dropped. */
	private String identifier() throws InvalidIDLFileException {
		Token t = next();
		if (t.kind != ID || KEYWORDS.contains(t.text))
			throw new InvalidIDLNameException(t.text, "identifier expected at line " + t.line); //$NON-NLS-1$
		return t.text.startsWith("_") ? t.text.substring(1) : t.text; //$NON-NLS-1$
	}

	// ---------------------------------------------------------------------------------------------- errors

	private void push(Construct construct, String name) {
		fConstructs.add(construct);
		fConstructNames.add(name);
	}

	private void pop() {
		fConstructs.remove(fConstructs.size() - 1);
		fConstructNames.remove(fConstructNames.size() - 1);
	}

	/** The error of the construct being read. */
	private InvalidIDLFileException error(String detail) {
		Construct c = fConstructs.isEmpty() ? Construct.FILE : fConstructs.get(fConstructs.size() - 1);
		String name = fConstructNames.isEmpty() ? fFileName : fConstructNames.get(fConstructNames.size() - 1);
		switch (c) {
		case MODULE:
			return new InvalidIDLModuleException(name, detail);
		case INTERFACE:
			return new InvalidIDLInterfaceException(name, detail);
		case OPERATION:
			return new InvalidIDLOperationException(name, detail);
		case ATTRIBUTE:
			return new InvalidIDLAttributeException(name, detail);
		case STRUCT:
			return new InvalidIDLStructException(name, detail);
		case UNION:
			return new InvalidIDLUnionException(name, detail);
		case ENUM:
			return new InvalidIDLEnumException(name, detail);
		case EXCEPTION:
			return new InvalidIDLExceptionException(name, detail);
		case TYPEDEF:
			return new InvalidIDLTypeDefException(name, detail);
		case CONST:
			return new InvalidIDLConstException(name, detail);
		case NATIVE:
			return new InvalidIDLNativeException(name, detail);
		case VALUETYPE:
			return new InvalidIDLValueTypeException(name, detail);
		case SEQUENCE:
			return new InvalidIDLSequenceException(name, detail);
		case STRING:
			return new InvalidIDLStringException(name, detail);
		case FIXED:
			return new InvalidIDLFixedTypeException(name, detail);
		case ARRAY:
			return new InvalidIDLArrayException(name, detail);
		default:
			return new UnsupportedTokenException(peek().text, detail);
		}
	}

	// ---------------------------------------------------------------------------------------------- definitions

	/** One definition of a file, module or interface body, with its closing ';'. */
	private void parseDefinition() throws InvalidIDLFileException, IOException {
		Token t = peek();
		if (t.kind == INCLUDE) {
			next();
			include(t.text);
			return;
		}
		if (t.is(";")) { //$NON-NLS-1$
			next();
			return;
		}
		String w = t.text;
		if (t.kind != ID)
			throw error("definition expected, found '" + w + "' at line " + t.line); //$NON-NLS-1$ //$NON-NLS-2$
		if ("module".equals(w)) //$NON-NLS-1$
			parseModule();
		else if ("interface".equals(w) || (("abstract".equals(w) || "local".equals(w)) && peek(1).is("interface"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			parseInterface();
		else if ("valuetype".equals(w) || (("abstract".equals(w) || "custom".equals(w)) && peek(1).is("valuetype")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				|| "eventtype".equals(w)) //$NON-NLS-1$
			parseValueType();
		else if ("typedef".equals(w) || "struct".equals(w) || "union".equals(w) || "enum".equals(w) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				|| "native".equals(w)) //$NON-NLS-1$
			parseTypeDcl();
		else if ("const".equals(w)) //$NON-NLS-1$
			parseConst();
		else if ("exception".equals(w)) //$NON-NLS-1$
			parseException();
		else if ("typeid".equals(w) || "typeprefix".equals(w) || "import".equals(w)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			while (!next().is(";") && peek().kind != EOF) //$NON-NLS-1$
				;
		else if (fScope.intf != null && ("attribute".equals(w) || "readonly".equals(w))) //$NON-NLS-1$ //$NON-NLS-2$
			parseAttribute();
		else if (fScope.intf != null)
			parseOperation();
		else
			throw error("definition expected, found '" + w + "' at line " + t.line); //$NON-NLS-1$ //$NON-NLS-2$
		if (!t.is("typeid") && !t.is("typeprefix") && !t.is("import")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			expect(";"); //$NON-NLS-1$
	}

	private void parseModule() throws InvalidIDLFileException, IOException {
		next();
		String name = identifier();
		push(Construct.MODULE, name);
		Object old = fScope.defs.lookup(name);
		IDLModule module;
		if (old instanceof IDLModule) {
			module = (IDLModule) old;
		} else if (old != null) {
			throw error("name already declared"); //$NON-NLS-1$
		} else {
			module = new IDLModule(name, fScope.owner);
			fScope.defs.add(name, module);
		}
		expect("{"); //$NON-NLS-1$
		Scope outer = fScope;
		fScope = new Scope(outer, module.getDefinitions(), module, module.getDefinitions(), module, null, null);
		while (!peek().is("}")) { //$NON-NLS-1$
			if (peek().kind == EOF)
				throw error("'}' expected at the end of the file"); //$NON-NLS-1$
			parseDefinition();
		}
		next();
		fScope = outer;
		pop();
	}

	private void parseInterface() throws InvalidIDLFileException, IOException {
		if (!peek().is("interface")) //$NON-NLS-1$
			next(); // abstract, local
		next();
		String name = identifier();
		push(Construct.INTERFACE, name);
		Object old = fScope.defs.lookup(name);
		IDLInterface intf;
		if (old instanceof IDLInterface && (!((IDLInterface) old).isDefined() || peek().is(";"))) { //$NON-NLS-1$
			intf = (IDLInterface) old;
		} else if (old != null) {
			throw error("name already declared"); //$NON-NLS-1$
		} else {
			intf = new IDLInterface(name, fScope.owner);
			fScope.defs.add(name, intf);
		}
		if (peek().is(";")) { // forward declaration //$NON-NLS-1$
			pop();
			return;
		}
		if (accept(":")) { //$NON-NLS-1$
			do {
				String parentName = scopedName();
				Object parent = resolve(parentName);
				if (!(parent instanceof IDLInterface) || !((IDLInterface) parent).isDefined())
					throw error("'" + parentName + "' is no interface defined before"); //$NON-NLS-1$ //$NON-NLS-2$
				intf.addParent((IDLInterface) parent);
			} while (accept(",")); //$NON-NLS-1$
		}
		expect("{"); //$NON-NLS-1$
		intf.setDefined(true);
		Scope outer = fScope;
		fScope = new Scope(outer, intf.getDefinitions(), intf, intf.getDefinitions(), intf, intf, null);
		while (!peek().is("}")) { //$NON-NLS-1$
			if (peek().kind == EOF)
				throw error("'}' expected at the end of the file"); //$NON-NLS-1$
			parseDefinition();
		}
		next();
		fScope = outer;
		pop();
	}

	/** A value type is read over; its name denotes a type with no schema mapping. */
	private void parseValueType() throws InvalidIDLFileException {
		while (!peek().is("valuetype") && !peek().is("eventtype")) //$NON-NLS-1$ //$NON-NLS-2$
			next();
		next();
		String name = identifier();
		push(Construct.VALUETYPE, name);
		Object old = fScope.defs.lookup(name);
		if (old == null)
			fScope.defs.add(name, new IDLComplexType(TCKind._tk_value, name, fScope.owner));
		if (!peek().is(";")) { //$NON-NLS-1$
			while (!peek().is("{") && !peek().is(";")) { //$NON-NLS-1$ //$NON-NLS-2$
				if (peek().kind == EOF)
					throw error("';' expected at the end of the file"); //$NON-NLS-1$
				next();
			}
			if (peek().is("{")) //$NON-NLS-1$
				skipBraces();
		}
		pop();
	}

	/** Reads over a '{' ... '}' block, nested blocks included. */
	private void skipBraces() throws InvalidIDLFileException {
		expect("{"); //$NON-NLS-1$
		int depth = 1;
		while (depth > 0) {
			Token t = next();
			if (t.kind == EOF)
				throw error("'}' expected at the end of the file"); //$NON-NLS-1$
			if (t.is("{")) //$NON-NLS-1$
				depth++;
			else if (t.is("}")) //$NON-NLS-1$
				depth--;
		}
	}

	private void parseTypeDcl() throws InvalidIDLFileException {
		Token t = peek();
		if (t.is("typedef")) { //$NON-NLS-1$
			next();
			push(Construct.TYPEDEF, peek().text);
			IDLType type = typeSpec();
			do {
				String name = identifier();
				fConstructNames.set(fConstructNames.size() - 1, name);
				IDLType declared = arrayDeclarator(name, type);
				declare(name, new IDLTypeDef(name, declared, fScope.owner));
			} while (accept(",")); //$NON-NLS-1$
			pop();
		} else if (t.is("native")) { //$NON-NLS-1$
			next();
			push(Construct.NATIVE, peek().text);
			String name = identifier();
			declare(name, new IDLComplexType(TCKind._tk_native, name, fScope.owner));
			pop();
		} else {
			constructedType();
		}
	}

	/** A declarator's array dimensions, if any, make an array of the type (which has no schema mapping). */
	private IDLType arrayDeclarator(String name, IDLType type) throws InvalidIDLFileException {
		if (!peek().is("[")) //$NON-NLS-1$
			return type;
		push(Construct.ARRAY, name);
		while (accept("[")) { //$NON-NLS-1$
			Object size = constExpr();
			if (!(size instanceof Long) || ((Long) size).longValue() <= 0)
				throw error("positive integer size expected"); //$NON-NLS-1$
			expect("]"); //$NON-NLS-1$
		}
		pop();
		return new IDLComplexType(TCKind._tk_array, name, fScope.owner);
	}

	/** Records a name in the current scope; a name declared twice is an error. */
	private void declare(String name, Object def) throws InvalidIDLFileException {
		Object old = fScope.defs.lookup(name);
		if (old != null && old != def)
			throw error("'" + name + "' already declared"); //$NON-NLS-1$ //$NON-NLS-2$
		fScope.defs.add(name, def);
	}

	/** A struct, union or enum declaration, which may stand as a type specification. */
	private IDLType constructedType() throws InvalidIDLFileException {
		Token t = next();
		if (t.is("struct")) //$NON-NLS-1$
			return parseStruct();
		if (t.is("union")) //$NON-NLS-1$
			return parseUnion();
		if (t.is("enum")) //$NON-NLS-1$
			return parseEnum();
		throw error("type expected, found '" + t.text + "' at line " + t.line); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private IDLType parseStruct() throws InvalidIDLFileException {
		String name = identifier();
		push(Construct.STRUCT, name);
		Object old = fScope.defs.lookup(name);
		IDLStruct struct;
		if (old instanceof IDLStruct && ((IDLStruct) old).getParameters().isEmpty() && !fStructScopes.containsKey(old)) {
			struct = (IDLStruct) old; // declared forward
		} else if (old != null) {
			throw error("name already declared"); //$NON-NLS-1$
		} else {
			struct = new IDLStruct(name, fScope.struct != null ? fScope.struct : fScope.owner);
			fScope.defs.add(name, struct);
			if (fScope.struct != null)
				fScope.struct.addStruct(struct);
			else if (fScope.defs != fScope.container)
				fScope.container.add(name, struct);
		}
		if (peek().is(";")) { // forward declaration //$NON-NLS-1$
			pop();
			return struct;
		}
		IDLDefinitions local = new IDLDefinitions();
		fStructScopes.put(struct, local);
		expect("{"); //$NON-NLS-1$
		Scope outer = fScope;
		fScope = new Scope(outer, local, struct, outer.container, outer.containerOwner, null, struct);
		do {
			IDLType type = typeSpec();
			do {
				String member = identifier();
				struct.addMember(new IDLComplexMember(member, arrayDeclarator(member, type)));
			} while (accept(",")); //$NON-NLS-1$
			expect(";"); //$NON-NLS-1$
		} while (!peek().is("}")); //$NON-NLS-1$
		next();
		fScope = outer;
		pop();
		return struct;
	}

	/** A union is read over (its switch type and cases); its name denotes a type with no schema mapping. */
	private IDLType parseUnion() throws InvalidIDLFileException {
		String name = identifier();
		push(Construct.UNION, name);
		Object old = fScope.defs.lookup(name);
		IDLComplexType union;
		if (fUnions.contains(old)) {
			union = (IDLComplexType) old;
		} else if (old != null) {
			throw error("name already declared"); //$NON-NLS-1$
		} else {
			union = new IDLComplexType(TCKind._tk_union, name, fScope.owner);
			fUnions.add(union);
			fScope.defs.add(name, union);
			if (fScope.defs != fScope.container)
				fScope.container.add(name, union);
		}
		if (!peek().is(";")) { //$NON-NLS-1$
			expect("switch"); //$NON-NLS-1$
			expect("("); //$NON-NLS-1$
			while (!accept(")")) { //$NON-NLS-1$
				if (peek().kind == EOF)
					throw error("')' expected at the end of the file"); //$NON-NLS-1$
				next();
			}
			skipBraces();
		}
		pop();
		return union;
	}

	private IDLType parseEnum() throws InvalidIDLFileException {
		String name = identifier();
		push(Construct.ENUM, name);
		IDLEnum idlEnum = new IDLEnum(name, fScope.containerOwner);
		declare(name, idlEnum);
		if (fScope.defs != fScope.container)
			fScope.container.add(name, idlEnum);
		expect("{"); //$NON-NLS-1$
		do {
			idlEnum.addValue(identifier());
		} while (accept(",")); //$NON-NLS-1$
		expect("}"); //$NON-NLS-1$
		pop();
		return idlEnum;
	}

	private void parseException() throws InvalidIDLFileException {
		next();
		String name = identifier();
		push(Construct.EXCEPTION, name);
		IDLException exc = new IDLException(name, fScope.owner);
		declare(name, exc);
		expect("{"); //$NON-NLS-1$
		Scope outer = fScope;
		fScope = new Scope(outer, new IDLDefinitions(), outer.owner, outer.container, outer.containerOwner, null, null);
		while (!accept("}")) { //$NON-NLS-1$
			IDLType type = typeSpec();
			do {
				String member = identifier();
				exc.addMember(new IDLComplexMember(member, arrayDeclarator(member, type)));
			} while (accept(",")); //$NON-NLS-1$
			expect(";"); //$NON-NLS-1$
		}
		fScope = outer;
		pop();
	}

	private void parseConst() throws InvalidIDLFileException {
		next();
		push(Construct.CONST, peek().text);
		IDLType type = typeSpec();
		String name = identifier();
		fConstructNames.set(fConstructNames.size() - 1, name);
		expect("="); //$NON-NLS-1$
		Object value = constExpr();
		if (type instanceof IDLPrimitiveType && value instanceof Double) {
			String kind = ((IDLPrimitiveType) type).getName();
			if (!"float".equals(kind) && !"double".equals(kind) && !"long double".equals(kind) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					&& !"fixed".equals(kind)) //$NON-NLS-1$
				throw error("integer value expected"); //$NON-NLS-1$
		}
		declare(name, new Object[] { value });
		pop();
	}

	private void parseAttribute() throws InvalidIDLFileException {
		accept("readonly"); //$NON-NLS-1$
		expect("attribute"); //$NON-NLS-1$
		push(Construct.ATTRIBUTE, peek().text);
		IDLType type = typeSpec();
		do {
			fConstructNames.set(fConstructNames.size() - 1, identifier());
			fScope.intf.addAttributeType(type);
		} while (accept(",")); //$NON-NLS-1$
		while (peek().is("raises") || peek().is("getraises") || peek().is("setraises")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			next();
			raises(null);
		}
		pop();
	}

	private void parseOperation() throws InvalidIDLFileException {
		boolean oneway = accept("oneway"); //$NON-NLS-1$
		push(Construct.OPERATION, peek().text);
		IDLType result = accept("void") ? null : typeSpec(); //$NON-NLS-1$
		String name = identifier();
		fConstructNames.set(fConstructNames.size() - 1, name);
		IDLOperation op = new IDLOperation(name, result, oneway);
		declare(name, op);
		expect("("); //$NON-NLS-1$
		if (!accept(")")) { //$NON-NLS-1$
			do {
				Token dir = next();
				int direction = dir.is("in") ? IDLParameter.IN //$NON-NLS-1$
						: dir.is("out") ? IDLParameter.OUT : dir.is("inout") ? IDLParameter.INOUT : 0; //$NON-NLS-1$ //$NON-NLS-2$
				if (direction == 0)
					throw error("'in', 'out' or 'inout' expected, found '" + dir.text + "' at line " + dir.line); //$NON-NLS-1$ //$NON-NLS-2$
				IDLType type = typeSpec();
				op.getOperationParamList().addParameter(new IDLParameter(direction, identifier(), type));
			} while (accept(",")); //$NON-NLS-1$
			expect(")"); //$NON-NLS-1$
		}
		if (accept("raises")) //$NON-NLS-1$
			raises(op);
		if (accept("context")) { //$NON-NLS-1$
			expect("("); //$NON-NLS-1$
			do {
				if (next().kind != STRING)
					throw error("string literal expected in context"); //$NON-NLS-1$
			} while (accept(",")); //$NON-NLS-1$
			expect(")"); //$NON-NLS-1$
		}
		fScope.intf.addOperation(op);
		pop();
	}

	/** "(" exception names ")"; they are given to the operation, when there is one. */
	private void raises(IDLOperation op) throws InvalidIDLFileException {
		expect("("); //$NON-NLS-1$
		do {
			String name = scopedName();
			Object exc = resolve(name);
			if (!(exc instanceof IDLException))
				throw error("'" + name + "' is no exception"); //$NON-NLS-1$ //$NON-NLS-2$
			if (op != null)
				op.getRaises().add((IDLException) exc);
		} while (accept(",")); //$NON-NLS-1$
		expect(")"); //$NON-NLS-1$
	}

	// ---------------------------------------------------------------------------------------------- types

	private IDLType typeSpec() throws InvalidIDLFileException {
		Token t = peek();
		if (t.kind != ID && !t.is("::")) //$NON-NLS-1$
			throw error("type expected, found '" + t.text + "' at line " + t.line); //$NON-NLS-1$ //$NON-NLS-2$
		String w = t.text;
		if ("struct".equals(w) || "union".equals(w) || "enum".equals(w)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return constructedType();
		if ("sequence".equals(w)) { //$NON-NLS-1$
			next();
			push(Construct.SEQUENCE, "sequence"); //$NON-NLS-1$
			expect("<"); //$NON-NLS-1$
			IDLType element = typeSpec();
			int bound = 0;
			if (accept(",")) //$NON-NLS-1$
				bound = positiveInt();
			expect(">"); //$NON-NLS-1$
			pop();
			return new IDLSequence(element, bound, fScope.owner);
		}
		if ("string".equals(w) || "wstring".equals(w)) { //$NON-NLS-1$ //$NON-NLS-2$
			next();
			if (peek().is("<")) { //$NON-NLS-1$
				push(Construct.STRING, w);
				next();
				positiveInt();
				expect(">"); //$NON-NLS-1$
				pop();
			}
			return new IDLPrimitiveType("string".equals(w) ? TCKind._tk_string : TCKind._tk_wstring, w); //$NON-NLS-1$
		}
		if ("fixed".equals(w)) { //$NON-NLS-1$
			next();
			if (peek().is("<")) { //$NON-NLS-1$
				push(Construct.FIXED, w);
				next();
				positiveInt();
				expect(","); //$NON-NLS-1$
				Object scale = constExpr();
				if (!(scale instanceof Long))
					throw error("integer scale expected"); //$NON-NLS-1$
				expect(">"); //$NON-NLS-1$
				pop();
			}
			return new IDLPrimitiveType(TCKind._tk_fixed, w);
		}
		IDLPrimitiveType base = baseType();
		if (base != null)
			return base;
		String name = scopedName();
		Object def = resolve(name);
		if (def instanceof IDLType)
			return (IDLType) def;
		throw new InvalidIDLTypeException(name, "no type of this name is declared (line " + t.line + ")"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The basic types, by their (possibly two or three word) names; null if the next token names none. */
	private IDLPrimitiveType baseType() throws InvalidIDLFileException {
		Token t = peek();
		String w = t.text;
		int kind;
		String name = w;
		if ("unsigned".equals(w)) { //$NON-NLS-1$
			next();
			if (accept("short")) { //$NON-NLS-1$
				return new IDLPrimitiveType(TCKind._tk_ushort, "unsigned short"); //$NON-NLS-1$
			}
			expect("long"); //$NON-NLS-1$
			if (accept("long")) //$NON-NLS-1$
				return new IDLPrimitiveType(TCKind._tk_ulonglong, "unsigned long long"); //$NON-NLS-1$
			return new IDLPrimitiveType(TCKind._tk_ulong, "unsigned long"); //$NON-NLS-1$
		}
		if ("long".equals(w)) { //$NON-NLS-1$
			next();
			if (accept("long")) //$NON-NLS-1$
				return new IDLPrimitiveType(TCKind._tk_longlong, "long long"); //$NON-NLS-1$
			if (accept("double")) //$NON-NLS-1$
				return new IDLPrimitiveType(TCKind._tk_longdouble, "long double"); //$NON-NLS-1$
			return new IDLPrimitiveType(TCKind._tk_long, "long"); //$NON-NLS-1$
		}
		if ("short".equals(w)) //$NON-NLS-1$
			kind = TCKind._tk_short;
		else if ("float".equals(w)) //$NON-NLS-1$
			kind = TCKind._tk_float;
		else if ("double".equals(w)) //$NON-NLS-1$
			kind = TCKind._tk_double;
		else if ("char".equals(w)) //$NON-NLS-1$
			kind = TCKind._tk_char;
		else if ("wchar".equals(w)) //$NON-NLS-1$
			kind = TCKind._tk_wchar;
		else if ("boolean".equals(w)) //$NON-NLS-1$
			kind = TCKind._tk_boolean;
		else if ("octet".equals(w)) //$NON-NLS-1$
			kind = TCKind._tk_octet;
		else if ("any".equals(w)) //$NON-NLS-1$
			kind = TCKind._tk_any;
		else if ("Object".equals(w)) //$NON-NLS-1$
			kind = TCKind._tk_objref;
		else if ("ValueBase".equals(w)) //$NON-NLS-1$
			kind = TCKind._tk_value;
		else
			return null;
		next();
		return new IDLPrimitiveType(kind, name);
	}

	private String scopedName() throws InvalidIDLFileException {
		StringBuilder name = new StringBuilder();
		if (accept("::")) //$NON-NLS-1$
			name.append("::"); //$NON-NLS-1$
		name.append(identifier());
		while (peek().is("::")) { //$NON-NLS-1$
			next();
			name.append("::").append(identifier()); //$NON-NLS-1$
		}
		return name.toString();
	}

	/**
	 * The definition a scoped name denotes: looked for from the current scope outwards (an interface's scope
	 * takes in what its parents declare), then in the included files.
	 */
	private Object resolve(String scopedName) {
		boolean absolute = scopedName.startsWith("::"); //$NON-NLS-1$
		String[] parts = (absolute ? scopedName.substring(2) : scopedName).split("::"); //$NON-NLS-1$
		if (!absolute) {
			for (Scope s = fScope; s != null; s = s.parent) {
				Object found = lookup(s.defs, s.intf, parts, new HashSet<IDLInterface>());
				if (found != null)
					return found;
			}
		} else {
			Object found = lookup(fIDLFile.getDefinitions(), null, parts, new HashSet<IDLInterface>());
			if (found != null)
				return found;
		}
		return lookupInIncludes(fIDLFile, parts, new HashSet<IDLFile>());
	}

	private Object lookupInIncludes(IDLFile file, String[] parts, Set<IDLFile> seen) {
		for (IDLFile included : file.getIncludedIDLFiles()) {
			if (!seen.add(included))
				continue;
			Object found = lookup(included.getDefinitions(), null, parts, new HashSet<IDLInterface>());
			if (found == null)
				found = lookupInIncludes(included, parts, seen);
			if (found != null)
				return found;
		}
		return null;
	}

	private Object lookup(IDLDefinitions defs, IDLInterface intf, String[] parts, Set<IDLInterface> seen) {
		Object found = defs.lookup(parts[0]);
		if (found == null && intf != null && seen.add(intf)) {
			for (IDLInterface parent : intf.getParents()) {
				found = lookup(parent.getDefinitions(), parent, new String[] { parts[0] }, seen);
				if (found != null)
					break;
			}
		}
		for (int i = 1; i < parts.length && found != null; i++) {
			if (found instanceof IDLModule)
				found = ((IDLModule) found).getDefinitions().lookup(parts[i]);
			else if (found instanceof IDLInterface)
				found = lookup(((IDLInterface) found).getDefinitions(), (IDLInterface) found,
						new String[] { parts[i] }, new HashSet<IDLInterface>());
			else if (found instanceof IDLStruct && fStructScopes.containsKey(found))
				found = fStructScopes.get(found).lookup(parts[i]);
			else
				found = null;
		}
		return found;
	}

	// ---------------------------------------------------------------------------------------------- constants

	private int positiveInt() throws InvalidIDLFileException {
		Object value = constExpr();
		if (!(value instanceof Long) || ((Long) value).longValue() <= 0 || ((Long) value).longValue() > Integer.MAX_VALUE)
			throw error("positive integer expected"); //$NON-NLS-1$
		return ((Long) value).intValue();
	}

	/** A constant expression: integers (Long), floating values (Double), strings, characters or booleans. */
	private Object constExpr() throws InvalidIDLFileException {
		Object v = xorExpr();
		while (accept("|")) //$NON-NLS-1$
			v = Long.valueOf(asLong(v) | asLong(xorExpr()));
		return v;
	}

	private Object xorExpr() throws InvalidIDLFileException {
		Object v = andExpr();
		while (accept("^")) //$NON-NLS-1$
			v = Long.valueOf(asLong(v) ^ asLong(andExpr()));
		return v;
	}

	private Object andExpr() throws InvalidIDLFileException {
		Object v = shiftExpr();
		while (accept("&")) //$NON-NLS-1$
			v = Long.valueOf(asLong(v) & asLong(shiftExpr()));
		return v;
	}

	private Object shiftExpr() throws InvalidIDLFileException {
		Object v = addExpr();
		while ((peek().is("<") && peek(1).is("<") || peek().is(">") && peek(1).is(">")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				&& peek(1).offset == peek().offset + 1) {
			boolean left = next().is("<"); //$NON-NLS-1$
			next();
			long r = asLong(addExpr());
			v = Long.valueOf(left ? asLong(v) << r : asLong(v) >> r);
		}
		return v;
	}

	private Object addExpr() throws InvalidIDLFileException {
		Object v = mulExpr();
		while (peek().is("+") || peek().is("-")) { //$NON-NLS-1$ //$NON-NLS-2$
			boolean plus = next().is("+"); //$NON-NLS-1$
			Object r = mulExpr();
			if (v instanceof Long && r instanceof Long)
				v = Long.valueOf(plus ? asLong(v) + asLong(r) : asLong(v) - asLong(r));
			else
				v = Double.valueOf(plus ? asDouble(v) + asDouble(r) : asDouble(v) - asDouble(r));
		}
		return v;
	}

	private Object mulExpr() throws InvalidIDLFileException {
		Object v = unaryExpr();
		while (peek().is("*") || peek().is("/") || peek().is("%")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String op = next().text;
			Object r = unaryExpr();
			if (v instanceof Long && r instanceof Long) {
				long a = asLong(v), b = asLong(r);
				if (b == 0 && !"*".equals(op)) //$NON-NLS-1$
					throw error("division by zero"); //$NON-NLS-1$
				v = Long.valueOf("*".equals(op) ? a * b : "/".equals(op) ? a / b : a % b); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (!"%".equals(op)) { //$NON-NLS-1$
				v = Double.valueOf("*".equals(op) ? asDouble(v) * asDouble(r) : asDouble(v) / asDouble(r)); //$NON-NLS-1$
			} else {
				throw error("integer operands expected for %"); //$NON-NLS-1$
			}
		}
		return v;
	}

	private Object unaryExpr() throws InvalidIDLFileException {
		if (accept("-")) { //$NON-NLS-1$
			Object v = unaryExpr();
			return v instanceof Long ? (Object) Long.valueOf(-asLong(v)) : (Object) Double.valueOf(-asDouble(v));
		}
		if (accept("+")) //$NON-NLS-1$
			return unaryExpr();
		if (accept("~")) //$NON-NLS-1$
			return Long.valueOf(~asLong(unaryExpr()));
		return primaryExpr();
	}

	private Object primaryExpr() throws InvalidIDLFileException {
		Token t = peek();
		if (accept("(")) { //$NON-NLS-1$
			Object v = constExpr();
			expect(")"); //$NON-NLS-1$
			return v;
		}
		if (t.kind == INT) {
			next();
			try {
				String s = t.text;
				if (s.startsWith("0x") || s.startsWith("0X")) //$NON-NLS-1$ //$NON-NLS-2$
					return Long.valueOf(Long.parseLong(s.substring(2), 16));
				if (s.length() > 1 && s.startsWith("0")) //$NON-NLS-1$
					return Long.valueOf(Long.parseLong(s.substring(1), 8));
				return Long.valueOf(Long.parseLong(s));
			} catch (NumberFormatException e) {
				throw error("bad integer '" + t.text + "' at line " + t.line); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		if (t.kind == FLOAT) {
			next();
			try {
				String s = t.text;
				return Double.valueOf(s.endsWith("d") || s.endsWith("D") ? s.substring(0, s.length() - 1) : s); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (NumberFormatException e) {
				throw error("bad number '" + t.text + "' at line " + t.line); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		if (t.kind == STRING || t.kind == CHAR) {
			next();
			return t.text;
		}
		if (t.is("TRUE") || t.is("FALSE")) { //$NON-NLS-1$ //$NON-NLS-2$
			next();
			return Boolean.valueOf(t.is("TRUE")); //$NON-NLS-1$
		}
		if (t.kind == ID || t.is("::")) { //$NON-NLS-1$
			String name = scopedName();
			Object def = resolve(name);
			if (def instanceof Object[])
				return ((Object[]) def)[0];
			throw error("'" + name + "' is no constant"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		throw error("constant expected, found '" + t.text + "' at line " + t.line); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private long asLong(Object v) throws InvalidIDLFileException {
		if (v instanceof Long)
			return ((Long) v).longValue();
		throw error("integer value expected"); //$NON-NLS-1$
	}

	private double asDouble(Object v) throws InvalidIDLFileException {
		if (v instanceof Number)
			return ((Number) v).doubleValue();
		throw error("number expected"); //$NON-NLS-1$
	}

	// ---------------------------------------------------------------------------------------------- includes

	/** Parses an included file (once), from the directory of the including file, and makes its names visible. */
	private void include(String name) throws InvalidIDLFileException, IOException {
		File file = new File(name);
		if (!file.isAbsolute())
			file = new File(fParentDir, name);
		if (!file.isFile())
			throw new InvalidIDLFileException(name, "included file not found"); //$NON-NLS-1$
		String path = canonical(file);
		IDLFile included = fParsedFiles.get(path);
		if (included == null) {
			fIncludedFiles.add(file.getAbsolutePath());
			InputStream in = new FileInputStream(file);
			try {
				IDLParser parser = new IDLParser(in, file.getName(), file.getAbsoluteFile().getParent(),
						fParsedFiles, fIncludedFiles);
				parser.initialize();
				parser.parse();
				included = parser.getIDLFile();
			} finally {
				in.close();
			}
		}
		if (included != fIDLFile && !fIDLFile.getIncludedIDLFiles().contains(included))
			fIDLFile.getIncludedIDLFiles().add(included);
	}

	private static String canonical(File file) {
		try {
			return file.getCanonicalPath();
		} catch (IOException e) {
			return file.getAbsolutePath();
		}
	}
}
