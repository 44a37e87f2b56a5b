package com.ibm.etools.offline.index.model;

/**
 * Default settings of the offline index: the file name extensions (without the dot) that mark
 * each kind of C-like source, and the C++ standard headers that have no extension.
 */
public class RDpDefaultProperties {

	public static final String[] C_HEADER_EXTENSIONS = { "h" }; //$NON-NLS-1$

	public static final String[] C_SOURCE_EXTENSIONS = { "c" }; //$NON-NLS-1$

	public static final String[] CXX_HEADER_EXTENSIONS = { "hpp", "hh", "hxx", "h++", "H", "inl", "tcc" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	public static final String[] CXX_SOURCE_EXTENSIONS = { "cpp", "cc", "cxx", "c++", "C", "cp" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	/** The C++ standard library headers, named without an extension. */
	public static final String[] CXX_HEADERS_WITHOUT_EXTENSTIONS = { "algorithm", "bitset", "cassert", "cctype", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"cerrno", "cfloat", "climits", "cmath", "complex", "cstddef", "cstdio", "cstdlib", "cstring", "ctime", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"deque", "exception", "fstream", "functional", "iomanip", "ios", "iosfwd", "iostream", "istream", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			"iterator", "limits", "list", "locale", "map", "memory", "new", "numeric", "ostream", "queue", "set", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
			"sstream", "stack", "stdexcept", "streambuf", "string", "typeinfo", "utility", "valarray", "vector" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

	public static final String[] ASM_EXTENSIONS = { "s", "S", "asm" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	public static final String[] UPC_EXTENSIONS = { "upc" }; //$NON-NLS-1$
}
