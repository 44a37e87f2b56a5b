/*
 * Stand-in for the maker's profile library's ElfDemangler (not served): demangles C++ symbol names of the
 * Itanium ABI ("_Z...") with the system's c++filt (binutils); where c++filt is missing or rejects the name,
 * the name is reported as not demanglable.
 */
package com.ibm.vpa.profile.core.demangletools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class ElfDemangler {
	private ElfDemangler() {}

	/** A name that can't be demangled. */
	public static class FormatException extends Exception {
		private static final long serialVersionUID = 1L;

		public FormatException(String message) {
			super(message);
		}
	}

	/** A demangled function signature. */
	public static final class DemangledName {
		private final String signature;

		DemangledName(String signature) {
			this.signature = signature;
		}

		public String getPresentationSignature() {
			return signature;
		}

		public String toString() {
			return signature;
		}
	}

	public static boolean isMangled(String name) {
		return name != null && name.startsWith("_Z");
	}

	public static DemangledName demangleFunctionName(String name) throws FormatException {
		if (!isMangled(name)) {
			throw new FormatException(name);
		}
		try {
			Process p = new ProcessBuilder("c++filt", "--", name).redirectErrorStream(true).start();
			BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
			String line = r.readLine();
			r.close();
			p.waitFor();
			if (line == null || line.equals(name) || p.exitValue() != 0) {
				throw new FormatException(name);
			}
			return new DemangledName(line.trim());
		} catch (java.io.IOException e) {
			throw new FormatException(name);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new FormatException(name);
		}
	}
}
