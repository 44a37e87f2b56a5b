/*
 * Static helpers that produce POSIX shell text: single-quoting a value so the shell reads it as
 * one literal word, fitting a command into a root-command template, and writing NAME='value' ;
 * export NAME lines. Both export methods quote values through quote.
 */
package com.ibm.etools.multicore.tuning.tools;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

public class ScriptUtils {
	private final static String SUB_CMD_VALUE = "${cmd}";  //$NON-NLS-1$
	private final static Pattern SUB_CMD_PATTERN = Pattern.compile(Pattern.quote(SUB_CMD_VALUE));
	/**
	 * Wraps the string in single quotes and turns each embedded ' into '"'"' (close the quote, add
	 * a double-quoted quote, reopen). For example, it's becomes 'it'"'"'s'. The capacity len*5+2
	 * fits a string made only of quotes. str must not be null.
	 */
	public static String quote(String str) {
		int len = str.length();
		StringBuilder quoted = new StringBuilder(len * 5 + 2);
		quoted.append('\'');
		for (int i = 0; i < len; i++) {
			char ch = str.charAt(i);
			if (ch == '\'')  {
				quoted.append("'\"'\"'");
			} else {
				quoted.append(ch);
			}
		}
		quoted.append('\'');
		return quoted.toString();
	}
	/**
	 * Puts the value under the name, or removes the name when the value is null.
	 */
	public static void updateEnv(Map<String, String> env, String name, 
			String value) {
		if (value != null) {
			env.put(name, value);
		} else {
			env.remove(name);
		}
	}
	/**
	 * A null command is treated as empty. A blank root returns the command alone. A root
	 * containing ${cmd} has every occurrence replaced, so "env X=1 ${cmd}" with "ls -l" gives "env
	 * X=1 ls -l". Otherwise the command is appended after one space, so "sudo" with "ls -l" gives
	 * "sudo ls -l"; a blank command appends nothing.
	 */
	public static String substitueRootCommand(String rootCommand, String command) {
		String substitution = null;
		if (command == null) {
			command = ""; //$NON-NLS-1$
		}
		
		if (rootCommand == null || rootCommand.trim().isEmpty()) {
			substitution = command;
		} else if (rootCommand.indexOf(SUB_CMD_VALUE) >= 0) {
			substitution = SUB_CMD_PATTERN.matcher(rootCommand).replaceAll(command);
		} else {
			StringBuilder buf = new StringBuilder(rootCommand.length() + command.length() + 1);
			buf.append(rootCommand);
			if (!command.trim().isEmpty()) {
				buf.append(' ');
				buf.append(command);
			}
			substitution = buf.toString();
		}
		return substitution;
	}

	/**
	 * Entries with a null key or value are skipped, and each entry written counts one unit against
	 * the map's size. Cancellation stops the loop, but the writer is still flushed. Each line is
	 * followed by an extra blank line, which the StringBuilder overload does not add.
	 */
	public static void export(Writer writer, Map<String, String> envVars, IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		progress.setWorkRemaining(envVars.size());
		for (Map.Entry<String, String> entry : envVars.entrySet()) {
			if (progress.isCanceled()) {
				break;
			}
			if (entry.getValue() != null && entry.getKey() != null) {
				writer.write(entry.getKey());
				writer.write('=');
				writer.write(quote(entry.getValue()));
				writer.write(" ; export "); //$NON-NLS-1$
				writer.write(entry.getKey());
				writer.write(";\n"); //$NON-NLS-1$
				writer.write('\n');
				progress.worked(1);
			}
		}
		writer.flush();
	}

	/** Appends one "NAME='value' ; export NAME;" line for the variable (nothing for a null name or value). */
	public static void export(StringBuilder buf, String name, String value) {
		if (name != null && value != null) {
			buf.append(name).append('=').append(quote(value)).append(" ; export ").append(name).append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
