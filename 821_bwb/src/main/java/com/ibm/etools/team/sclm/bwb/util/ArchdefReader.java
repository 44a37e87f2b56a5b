package com.ibm.etools.team.sclm.bwb.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Reads the member references of an architecture definition (ARCHDEF): statements "keyword
 * member type" whose keyword includes a member (INCLD, INCL, SINC, LOAD, LKED, ...), ignoring
 * comments (a first non-blank "*"), statements without member and type, and "*" members. Columns
 * after 72 (sequence numbers) are cut off.
 */
public class ArchdefReader {

	private final InputStream in;

	public ArchdefReader(InputStream in) {
		this.in = in;
	}

	/** The references (ArchdefMemberInfo), in the order of the file; the stream is closed. */
	public ArrayList parseArchdefFile() throws IOException {
		ArrayList<ArchdefMemberInfo> result = new ArrayList<ArchdefMemberInfo>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.length() > 72) {
					line = line.substring(0, 72);
				}
				String trimmed = line.trim();
				if (trimmed.length() == 0 || trimmed.startsWith("*")) { //$NON-NLS-1$
					continue;
				}
				StringTokenizer tokens = new StringTokenizer(trimmed);
				if (tokens.countTokens() < 3) {
					continue;
				}
				String keyword = tokens.nextToken().toUpperCase();
				String member = tokens.nextToken();
				String type = tokens.nextToken();
				if (member.equals("*")) { //$NON-NLS-1$
					continue;
				}
				result.add(new ArchdefMemberInfo(keyword, member, type, member));
			}
		} finally {
			reader.close();
		}
		return result;
	}
}
