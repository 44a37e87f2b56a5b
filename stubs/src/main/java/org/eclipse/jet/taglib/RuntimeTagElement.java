/*
 * Stand-in for a JET runtime tag (org.eclipse.jet.taglib.RuntimeTagElement, EMF Model-to-Text),
 * which no registry serves. Written from how the compiled templates drive it:
 *   doStart(context, out); while (okToProcessBody()) { out = out.newNestedContentWriter(); ...;
 *   handleBodyContent(out); } doEnd();
 * It runs the control tags (org.eclipse.jet.controlTags: get, if, choose/when/otherwise, iterate,
 * set, setVariable, include, log, dump) and the workspace tags (org.eclipse.jet.workspaceTags:
 * project, folder, file, copyFile) on the DOM model through XPathContextExtender; the workspace
 * tags write to the file system under the context's workspace root. A failing tag logs an error
 * on the context (with its line and column) and the template goes on, as the templates expect no
 * exception from a tag.
 */
package org.eclipse.jet.taglib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.jet.BufferedJET2Writer;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.XPathContextExtender;
import org.eclipse.jet.taglib.workspace.WorkspaceContextExtender;
import org.w3c.dom.Node;

public class RuntimeTagElement {
	public static final String CONTROL_TAGS = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
	public static final String WORKSPACE_TAGS = "org.eclipse.jet.workspaceTags"; //$NON-NLS-1$

	private final String namespace;
	private final String name;
	private final String qualifiedName;
	private TagInfo tagInfo;
	private RuntimeTagElement parent;

	private JET2Context context;
	private JET2Writer out;
	private boolean failed;
	/** body still to run once (if, when, otherwise, choose, set, log, project, folder, file) */
	private boolean bodyPending;
	/** choose: a when or otherwise has been taken */
	private boolean chosen;
	/** iterate */
	private Object[] items;
	private int index;
	private boolean hadVariable;
	private Object previousValue;
	private StringBuffer body;
	private File previousFolder;

	public RuntimeTagElement(String namespace, String name, String qualifiedName, TagInfo tagInfo) {
		this.namespace = namespace;
		this.name = name;
		this.qualifiedName = qualifiedName;
		this.tagInfo = tagInfo;
	}

	public void setRuntimeParent(RuntimeTagElement parent) {
		this.parent = parent;
	}

	public RuntimeTagElement getRuntimeParent() {
		return parent;
	}

	public void setTagInfo(TagInfo tagInfo) {
		this.tagInfo = tagInfo;
	}

	public TagInfo getTagInfo() {
		return tagInfo;
	}

	private String attr(String attribute) {
		return tagInfo == null ? null : tagInfo.getAttribute(attribute);
	}

	/** @return the attribute with its {xpath} parts replaced by their values */
	private String dynamicAttr(String attribute) {
		return XPathContextExtender.getInstance(context).resolveDynamic(attr(attribute));
	}

	private String required(String attribute) {
		String value = attr(attribute);
		if (value == null) {
			throw new IllegalArgumentException("missing attribute " + attribute); //$NON-NLS-1$
		}
		return value;
	}

	private void fail(RuntimeException e) {
		failed = true;
		bodyPending = false;
		items = null;
		String where = tagInfo == null ? "" : " (" + tagInfo.getLine() + ":" + tagInfo.getColumn() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		context.logError(qualifiedName + where + ": " + e.getMessage()); //$NON-NLS-1$
	}

	public void doStart(JET2Context context, JET2Writer out) {
		this.context = context;
		this.out = out;
		try {
			start();
		} catch (RuntimeException e) {
			fail(e);
		}
	}

	private void start() {
		XPathContextExtender xpath = XPathContextExtender.getInstance(context);
		Object current = xpath.currentXPathContextObject();
		if (WORKSPACE_TAGS.equals(namespace)) {
			startWorkspaceTag();
			return;
		}
		if (!CONTROL_TAGS.equals(namespace)) {
			throw new IllegalArgumentException("unknown tag library " + namespace); //$NON-NLS-1$
		}
		if ("get".equals(name)) { //$NON-NLS-1$
			String value = xpath.resolveAsString(current, required("select")); //$NON-NLS-1$
			if ((value == null || value.length() == 0) && attr("default") != null) { //$NON-NLS-1$
				value = dynamicAttr("default"); //$NON-NLS-1$
			}
			out.write(value);
		} else if ("if".equals(name)) { //$NON-NLS-1$
			bodyPending = xpath.resolveTest(current, required("test")); //$NON-NLS-1$
		} else if ("choose".equals(name)) { //$NON-NLS-1$
			bodyPending = true;
		} else if ("when".equals(name)) { //$NON-NLS-1$
			RuntimeTagElement choose = enclosingChoose();
			if (!choose.chosen && xpath.resolveTest(current, required("test"))) { //$NON-NLS-1$
				choose.chosen = true;
				bodyPending = true;
			}
		} else if ("otherwise".equals(name)) { //$NON-NLS-1$
			RuntimeTagElement choose = enclosingChoose();
			if (!choose.chosen) {
				choose.chosen = true;
				bodyPending = true;
			}
		} else if ("iterate".equals(name)) { //$NON-NLS-1$
			items = xpath.resolve(current, required("select")); //$NON-NLS-1$
			String var = attr("var"); //$NON-NLS-1$
			if (var != null) {
				hadVariable = context.hasVariable(var);
				previousValue = context.getVariable(var);
			}
		} else if ("setVariable".equals(name)) { //$NON-NLS-1$
			context.setVariable(required("var"), xpath.resolveSingle(current, required("select"))); //$NON-NLS-1$ //$NON-NLS-2$
		} else if ("set".equals(name) || "log".equals(name)) { //$NON-NLS-1$ //$NON-NLS-2$
			body = new StringBuffer();
			bodyPending = true;
		} else if ("include".equals(name)) { //$NON-NLS-1$
			runTemplate(required("template"), out); //$NON-NLS-1$
		} else if ("dump".equals(name)) { //$NON-NLS-1$
			out.write(dump(xpath.resolveSingle(current, required("select")))); //$NON-NLS-1$
		} else {
			throw new IllegalArgumentException("unknown control tag"); //$NON-NLS-1$
		}
	}

	private RuntimeTagElement enclosingChoose() {
		if (parent == null || !"choose".equals(parent.name)) { //$NON-NLS-1$
			throw new IllegalStateException("not inside c:choose"); //$NON-NLS-1$
		}
		return parent;
	}

	private void startWorkspaceTag() {
		WorkspaceContextExtender workspace = WorkspaceContextExtender.getInstance(context);
		File folder = workspace.getCurrentFolder();
		if ("project".equals(name)) { //$NON-NLS-1$
			enterFolder(workspace, new File(context.getWorkspaceRoot(), dynamicAttr("name"))); //$NON-NLS-1$
		} else if ("folder".equals(name)) { //$NON-NLS-1$
			enterFolder(workspace, new File(folder, required("path").length() == 0 ? "" : dynamicAttr("path"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} else if ("file".equals(name)) { //$NON-NLS-1$
			File file = new File(folder, dynamicAttr("path")); //$NON-NLS-1$
			String replace = attr("replace"); //$NON-NLS-1$
			if (file.exists() && replace != null && !"true".equals(dynamicAttr("replace"))) { //$NON-NLS-1$ //$NON-NLS-2$
				context.logInfo("Kept existing file [" + file + "]"); //$NON-NLS-1$ //$NON-NLS-2$
				return;
			}
			BufferedJET2Writer text = new BufferedJET2Writer();
			runTemplate(required("template"), text); //$NON-NLS-1$
			String encoding = attr("encoding") != null ? dynamicAttr("encoding") : "UTF-8"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			try {
				write(file, text.toString().getBytes(encoding));
			} catch (IOException e) {
				throw new IllegalStateException("cannot write " + file + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			context.logInfo("Wrote file [" + file + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		} else if ("copyFile".equals(name)) { //$NON-NLS-1$
			String srcContext = attr("srcContext"); //$NON-NLS-1$
			File base = "workspace".equals(srcContext) ? context.getWorkspaceRoot() : context.getTransformationRoot(); //$NON-NLS-1$
			File source = new File(base, dynamicAttr("src")); //$NON-NLS-1$
			File target = new File(folder, dynamicAttr("target")); //$NON-NLS-1$
			try {
				byte[] data = read(source);
				String srcEncoding = attr("srcEncoding"); //$NON-NLS-1$
				if (srcEncoding != null && !"true".equals(attr("binary"))) { //$NON-NLS-1$ //$NON-NLS-2$
					String targetEncoding = attr("targetEncoding") != null ? dynamicAttr("targetEncoding") : "UTF-8"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					data = new String(data, dynamicAttr("srcEncoding")).getBytes(targetEncoding); //$NON-NLS-1$
				}
				write(target, data);
			} catch (IOException e) {
				throw new IllegalStateException("cannot copy " + source + " to " + target + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			context.logInfo("Copied file [" + source + "] to [" + target + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} else {
			throw new IllegalArgumentException("unknown workspace tag"); //$NON-NLS-1$
		}
	}

	private void enterFolder(WorkspaceContextExtender workspace, File folder) {
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IllegalStateException("cannot create folder " + folder); //$NON-NLS-1$
		}
		previousFolder = workspace.getCurrentFolder();
		workspace.setCurrentFolder(folder);
		bodyPending = true;
	}

	private void runTemplate(String path, JET2Writer target) {
		JET2Template template = context.getTemplateLoader() == null ? null : context.getTemplateLoader().getTemplate(path);
		if (template == null) {
			throw new IllegalArgumentException("template not found: " + path); //$NON-NLS-1$
		}
		String callerPath = context.getTemplatePath();
		context.setTemplatePath(path);
		try {
			template.generate(context, target);
		} finally {
			context.setTemplatePath(callerPath);
		}
	}

	private static byte[] read(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			int n;
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
				off += n;
			}
			return data;
		} finally {
			in.close();
		}
	}

	private static void write(File file, byte[] data) throws IOException {
		File dir = file.getParentFile();
		if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create folder " + dir); //$NON-NLS-1$
		}
		OutputStream os = new FileOutputStream(file);
		try {
			os.write(data);
		} finally {
			os.close();
		}
	}

	private String dump(Object node) {
		if (!(node instanceof Node)) {
			return node == null ? "" : String.valueOf(node); //$NON-NLS-1$
		}
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes"); //$NON-NLS-1$
			if ("true".equals(attr("format"))) { //$NON-NLS-1$ //$NON-NLS-2$
				transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			}
			StringWriter text = new StringWriter();
			transformer.transform(new DOMSource((Node) node), new StreamResult(text));
			return text.toString();
		} catch (Exception e) {
			throw new IllegalStateException("cannot dump " + node + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** @return whether the tag's body is to run (again) */
	public boolean okToProcessBody() {
		if (failed) {
			return false;
		}
		if (items != null) {
			try {
				if (index < items.length) {
					String var = attr("var"); //$NON-NLS-1$
					if (var != null) {
						context.setVariable(var, items[index]);
					}
					index++;
					return true;
				}
			} catch (RuntimeException e) {
				fail(e);
			}
			return false;
		}
		boolean run = bodyPending;
		bodyPending = false;
		return run;
	}

	/**
	 * Takes the text one pass of the body wrote into a nested writer. A template that writes the
	 * body straight into the tag's own writer hands that writer over: its text is in place already.
	 */
	public void handleBodyContent(JET2Writer bodyContent) {
		if (bodyContent == out) {
			return;
		}
		if (body != null) {
			body.append(bodyContent.toString());
		} else if (out != null) {
			out.write(bodyContent.toString());
		}
	}

	public void doEnd() {
		try {
			end();
		} catch (RuntimeException e) {
			fail(e);
		}
	}

	private void end() {
		if (failed) {
			return;
		}
		if ("iterate".equals(name) && attr("var") != null) { //$NON-NLS-1$ //$NON-NLS-2$
			if (hadVariable) {
				context.setVariable(attr("var"), previousValue); //$NON-NLS-1$
			} else {
				context.removeVariable(attr("var")); //$NON-NLS-1$
			}
		} else if ("set".equals(name) && CONTROL_TAGS.equals(namespace)) { //$NON-NLS-1$
			XPathContextExtender xpath = XPathContextExtender.getInstance(context);
			Object target = xpath.resolveSingle(xpath.currentXPathContextObject(), required("select")); //$NON-NLS-1$
			xpath.setAttribute(target, required("name"), body.toString()); //$NON-NLS-1$
		} else if ("log".equals(name)) { //$NON-NLS-1$
			String severity = attr("severity"); //$NON-NLS-1$
			if ("error".equals(severity) || "fatal".equals(severity)) { //$NON-NLS-1$ //$NON-NLS-2$
				context.logError(body.toString());
			} else if ("warning".equals(severity)) { //$NON-NLS-1$
				context.logWarning(body.toString());
			} else {
				context.logInfo(body.toString());
			}
		} else if (previousFolder != null) {
			WorkspaceContextExtender.getInstance(context).setCurrentFolder(previousFolder);
		}
	}

	/** @return the tag as written in the template (prefix:name) */
	public String getQualifiedName() {
		return qualifiedName;
	}

}
