package com.ibm.etools.multicore.tuning.data.xmllite;

/** A name and value of an element of a light XML document. */
public class XmlLiteAttribute {

	private final XmlLiteElement owner;
	private final String name;
	private final String value;

	public XmlLiteAttribute(XmlLiteElement owner, String name, String value) {
		this.owner = owner;
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/** The value with XML character references (&amp;lt; &amp;#38; ...) replaced by their characters. */
	public String getValueUnEscaped() {
		if (value == null || value.indexOf('&') < 0) {
			return value;
		}
		StringBuilder out = new StringBuilder(value.length());
		int i = 0;
		while (i < value.length()) {
			char c = value.charAt(i);
			int semi = c == '&' ? value.indexOf(';', i) : -1;
			if (semi > i) {
				String ref = value.substring(i + 1, semi);
				String rep = ref.equals("lt") ? "<" : ref.equals("gt") ? ">" : ref.equals("amp") ? "&" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
						: ref.equals("quot") ? "\"" : ref.equals("apos") ? "'" : null; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				if (rep == null && ref.startsWith("#")) { //$NON-NLS-1$
					try {
						int code = ref.startsWith("#x") ? Integer.parseInt(ref.substring(2), 16) : Integer.parseInt(ref.substring(1)); //$NON-NLS-1$
						rep = new String(Character.toChars(code));
					} catch (RuntimeException e) {
						rep = null;
					}
				}
				if (rep != null) {
					out.append(rep);
					i = semi + 1;
					continue;
				}
			}
			out.append(c);
			i++;
		}
		return out.toString();
	}

	XmlLiteElement getOwner() {
		return owner;
	}
}
