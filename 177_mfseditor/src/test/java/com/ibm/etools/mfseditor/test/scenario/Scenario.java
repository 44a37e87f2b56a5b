package com.ibm.etools.mfseditor.test.scenario;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.graphics.RGB;

import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.mfseditor.adapters.MfsTuiAdapterFactory;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.util.MfsConversion;
import com.ibm.etools.tui.models.TuiColor;

/**
 * What a user of the MFS tools meets with an MFS source of their own, written down line by line: the
 * source with one mistake (an output message field naming the device field NAMEX, which the format
 * does not define) is refused with the parser's problem; the corrected source becomes the model, whose
 * device fields the editor's adapters show (default colour, a field's MFS text) and check (a caption
 * longer than the field, an empty row).
 */
public class Scenario {

	static String source(String outputField) {
		return line("PAYF", "FMT", "") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ continued("", "DEV", "TYPE=(3270,2),FEAT=IGNORE,", "DSCA=X'00A0'") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ line("", "DIV", "TYPE=INOUT") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ line("", "DPAGE", "CURSOR=((5,20))") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ line("HEAD", "DFLD", "'PAYROLL INQUIRY',POS=(1,30),ATTR=(PROT,HI)") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ line("EMPNO", "DFLD", "POS=(5,20),LTH=6,ATTR=(NUM,MOD,HI)") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ line("NAME", "DFLD", "POS=(7,20),LTH=30,ATTR=(PROT),EATTR=(HREV,BLUE)") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ line("", "FMTEND", "") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ line("PAYI", "MSG", "TYPE=INPUT,SOR=(PAYF,IGNORE)") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ line("", "SEG", "") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ line("", "MFLD", "EMPNO,LTH=6") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ line("", "MSGEND", "") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ line("PAYO", "MSG", "TYPE=OUTPUT,SOR=(PAYF,IGNORE)") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ line("", "SEG", "") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ line("", "MFLD", outputField + ",LTH=30") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ line("", "MSGEND", "") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ line("", "END", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private static String line(String label, String op, String operands) {
		return String.format("%-8s %-5s %s", label, op, operands).replaceAll("\\s+$", "") + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/** A statement continued on a second card (X in column 72, the rest from column 16). */
	private static String continued(String label, String op, String first, String rest) {
		return String.format("%-71sX", String.format("%-8s %-5s %s", label, op, first)) + "\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ String.format("%15s%s", "", rest) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public static String run() {
		StringBuilder out = new StringBuilder();
		try {
			File dir = Files.createTempDirectory("mfs").toFile(); //$NON-NLS-1$
			File bad = new File(dir, "PAYF.mfs"); //$NON-NLS-1$
			Files.write(bad.toPath(), source("NAMEX").getBytes()); //$NON-NLS-1$
			try {
				convert(bad);
				out.append("with NAMEX: accepted\n"); //$NON-NLS-1$
			} catch (Exception e) {
				out.append("with NAMEX: ").append(e.getMessage()).append('\n'); //$NON-NLS-1$
			}
			Files.write(bad.toPath(), source("NAME").getBytes()); //$NON-NLS-1$
			MfsConversion conversion = convert(bad);
			out.append("with NAME: errors ").append(conversion.hasErrors()).append('\n'); //$NON-NLS-1$
			Resource model = conversion.getMFSModel();
			MfsTuiAdapterFactory factory = new MfsTuiAdapterFactory();
			MfsDeviceFieldAdapter name = null;
			for (Iterator it = model.getAllContents(); it.hasNext();) {
				Object o = it.next();
				if (o instanceof MFSDeviceField) {
					MFSDeviceField f = (MFSDeviceField) o;
					MfsDeviceFieldAdapter a = (MfsDeviceFieldAdapter) factory.adapt(f);
					out.append("DFLD ").append(a.getName()) //$NON-NLS-1$
							.append(" default colour ").append(colour(MfsDeviceFieldAdapter.computeDefaultColor(f))).append('\n'); //$NON-NLS-1$
					if ("NAME".equals(f.getLabel())) //$NON-NLS-1$
						name = a;
				}
			}
			out.append("NAME as MFS: ").append(name.toSerializedString().trim()).append('\n'); //$NON-NLS-1$
			Map<String, String> values = new HashMap<String, String>();
			values.put(MfsDeviceFieldAdapter.MFS_FIELD_CAPTION, "A CAPTION LONGER THAN FIVE"); //$NON-NLS-1$
			values.put(MfsDeviceFieldAdapter.MFS_FIELD_LENGTH, "5"); //$NON-NLS-1$
			out.append("caption longer than the field: ").append(messages(name.validateValues(values))).append('\n'); //$NON-NLS-1$
			values.clear();
			values.put(MfsDeviceFieldAdapter.MFS_FIELD_ROW, " "); //$NON-NLS-1$
			out.append("empty row: ").append(messages(name.validateValues(values))).append('\n'); //$NON-NLS-1$
		} catch (Throwable t) {
			java.io.StringWriter w = new java.io.StringWriter();
			t.printStackTrace(new java.io.PrintWriter(w));
			out.append("failed: ").append(w); //$NON-NLS-1$
		}
		return out.toString();
	}

	private static MfsConversion convert(File file) throws Exception {
		InputStream in = new FileInputStream(file);
		try {
			return new MfsConversion(file.getPath(), in, new HashMap());
		} finally {
			in.close();
		}
	}

	private static String colour(RGB rgb) {
		if (rgb.equals(TuiColor.COLOR_WHITE.getRGB()))
			return "white"; //$NON-NLS-1$
		if (rgb.equals(TuiColor.COLOR_RED.getRGB()))
			return "red"; //$NON-NLS-1$
		if (rgb.equals(TuiColor.COLOR_CYAN.getRGB()))
			return "turquoise"; //$NON-NLS-1$
		if (rgb.equals(TuiColor.COLOR_GREEN.getRGB()))
			return "green"; //$NON-NLS-1$
		return rgb.toString();
	}

	private static String messages(IStatus status) {
		if (status == null || status.isOK())
			return "ok"; //$NON-NLS-1$
		StringBuilder b = new StringBuilder();
		for (IStatus s : status.getChildren())
			b.append(b.length() == 0 ? "" : " | ").append(s.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		return b.length() == 0 ? status.getMessage() : b.toString();
	}
}
