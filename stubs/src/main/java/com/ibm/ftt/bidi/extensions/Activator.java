/*
 * Stand-in for the maker's Bidi conversion extension API (com.ibm.ftt.bidi.extensions), which no
 * registry serves. Only the members the project calls are present.
 */
package com.ibm.ftt.bidi.extensions;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Entry point of the Bidi extension API. The Bidi handler is the first contribution to the
 * extension point {@link #HANDLER_EXTENSION_POINT}:
 * <pre>
 * &lt;handler id="..." name="..." class="..."/&gt;
 * </pre>
 * made with its (id, name) constructor. The options spec is this stand-in's own one-line form:
 * <pre>
 * src=TYPE_IMPLICIT,ORIENTATION_LTR,SWAP_NO,NUMERALS_NOMINAL,TEXT_SHAPED;dst=...;arabic=LAMALEF_AUTO,...;srccp=IBM-420;dstcp=Cp1256;wordbreak=false;roundtrip=true
 * </pre>
 * (flag and option names of com.ibm.editors.utils; parts may be left out), read into options the
 * handler makes.
 */
public class Activator {
	public static final String HANDLER_EXTENSION_POINT = "com.ibm.ftt.bidi.extensions.bidiHandler"; //$NON-NLS-1$

	private static final Activator INSTANCE = new Activator();
	private static IBIDIHandler handler;

	public static Activator getDefault() {
		return INSTANCE;
	}

	/** The contributed Bidi handler; null when none is contributed or it can't be made. */
	public static synchronized IBIDIHandler getBIDIHandler() {
		if (handler == null && Platform.getExtensionRegistry() != null) {
			IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(HANDLER_EXTENSION_POINT);
			for (int i = 0; i < elements.length && handler == null; i++) {
				IConfigurationElement e = elements[i];
				try {
					Bundle bundle = Platform.getBundle(e.getContributor().getName());
					Class<?> type = bundle.loadClass(e.getAttribute("class")); //$NON-NLS-1$
					handler = (IBIDIHandler) type.getConstructor(String.class, String.class)
							.newInstance(e.getAttribute("id"), e.getAttribute("name")); //$NON-NLS-1$ //$NON-NLS-2$
				} catch (Exception ex) {
					Platform.getLog(Activator.class).log(new Status(IStatus.ERROR, "com.ibm.ftt.bidi.extensions", //$NON-NLS-1$
							"Cannot make the Bidi handler " + e.getAttribute("class"), ex)); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		return handler;
	}

	/** Sets the handler outside the platform (or replaces the contributed one). */
	public static synchronized void setBIDIHandler(IBIDIHandler h) {
		handler = h;
	}

	public static IBIDIOptionsSpec getBIDIOptionsSpec() {
		return new IBIDIOptionsSpec() {
			public IBidiOptions createOptionsFromSpec(String spec) {
				IBIDIHandler h = getBIDIHandler();
				if (h == null) {
					throw new IllegalStateException("No Bidi handler"); //$NON-NLS-1$
				}
				IBidiOptions options = h.createBidiOptions();
				if (spec == null) {
					return options;
				}
				String[] parts = spec.split(";"); //$NON-NLS-1$
				for (int i = 0; i < parts.length; i++) {
					int eq = parts[i].indexOf('=');
					if (eq < 0) {
						continue;
					}
					String key = parts[i].substring(0, eq).trim();
					String value = parts[i].substring(eq + 1).trim();
					if ("src".equals(key)) { //$NON-NLS-1$
						options.setSrcFlagSet(new com.ibm.editors.utils.BidiFlagSet(flags(value)));
					} else if ("dst".equals(key)) { //$NON-NLS-1$
						options.setDestFlagSet(new com.ibm.editors.utils.BidiFlagSet(flags(value)));
					} else if ("arabic".equals(key)) { //$NON-NLS-1$
						options.setArabicOptionSet(new com.ibm.editors.utils.ArabicOptionSet(arabic(value)));
					} else if ("srccp".equals(key)) { //$NON-NLS-1$
						options.setSourceCodePage(value);
					} else if ("dstcp".equals(key)) { //$NON-NLS-1$
						options.setDestinationCodePage(value);
					} else if ("wordbreak".equals(key)) { //$NON-NLS-1$
						options.setWordBreak(Boolean.valueOf(value).booleanValue());
					} else if ("roundtrip".equals(key)) { //$NON-NLS-1$
						options.setRoundTrip(Boolean.valueOf(value).booleanValue());
					} else {
						throw new IllegalArgumentException("Unknown part of a Bidi options spec: " + key); //$NON-NLS-1$
					}
				}
				return options;
			}

			public String createSpecFromOptions(IBidiOptions options) {
				StringBuffer spec = new StringBuffer();
				append(spec, "src", join(options.getSourceOptions())); //$NON-NLS-1$
				append(spec, "dst", join(options.getDestinationOptions())); //$NON-NLS-1$
				Object arabic = options.getArabicOptionSet();
				if (arabic instanceof com.ibm.editors.utils.ArabicOptionSet) {
					com.ibm.editors.utils.ArabicOptionSet a = (com.ibm.editors.utils.ArabicOptionSet) arabic;
					append(spec, "arabic", a.getLamAlefMode() + "," + a.getSeenMode() + "," + a.getYehHamzaMode() + "," + a.getTashkeelMode()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
				append(spec, "srccp", options.getSourceCodePage()); //$NON-NLS-1$
				append(spec, "dstcp", options.getDestinationCodePage()); //$NON-NLS-1$
				append(spec, "wordbreak", String.valueOf(options.isWordBreak())); //$NON-NLS-1$
				append(spec, "roundtrip", String.valueOf(options.isRoundTrip())); //$NON-NLS-1$
				return spec.toString();
			}
		};
	}

	private static void append(StringBuffer spec, String key, String value) {
		if (value == null || value.length() == 0) {
			return;
		}
		if (spec.length() > 0) {
			spec.append(';');
		}
		spec.append(key).append('=').append(value);
	}

	private static String join(String[] names) {
		if (names == null) {
			return null;
		}
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < names.length; i++) {
			if (i > 0) {
				s.append(',');
			}
			s.append(names[i]);
		}
		return s.toString();
	}

	private static com.ibm.editors.utils.BidiFlag[] flags(String names) {
		List<Object> values = constants(com.ibm.editors.utils.BidiFlag.class, names);
		return values.toArray(new com.ibm.editors.utils.BidiFlag[values.size()]);
	}

	private static com.ibm.editors.utils.ArabicOption[] arabic(String names) {
		List<Object> values = constants(com.ibm.editors.utils.ArabicOption.class, names);
		return values.toArray(new com.ibm.editors.utils.ArabicOption[values.size()]);
	}

	/** The public constants of the type named in the comma-separated list. */
	private static List<Object> constants(Class<?> type, String names) {
		List<Object> values = new ArrayList<Object>();
		String[] list = names.split(","); //$NON-NLS-1$
		for (int i = 0; i < list.length; i++) {
			String name = list[i].trim();
			if (name.length() == 0) {
				continue;
			}
			try {
				Field f = type.getField(name);
				if (!Modifier.isStatic(f.getModifiers()) || f.getType() != type) {
					throw new NoSuchFieldException(name);
				}
				values.add(f.get(null));
			} catch (Exception e) {
				throw new IllegalArgumentException("Unknown " + type.getSimpleName() + ": " + name); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return values;
	}
}
