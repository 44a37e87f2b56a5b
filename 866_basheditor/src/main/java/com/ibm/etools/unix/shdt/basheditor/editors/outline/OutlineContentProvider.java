package com.ibm.etools.unix.shdt.basheditor.editors.outline;

import com.ibm.etools.unix.shdt.basheditor.editors.BashEditor;
import com.ibm.etools.unix.shdt.parser.BashCommandNode;
import com.ibm.etools.unix.shdt.parser.BashLexer;
import com.ibm.etools.unix.shdt.parser.BashNode;
import com.ibm.etools.unix.shdt.parser.BashNodePath;
import com.ibm.etools.unix.shdt.parser.BashParser;
import com.ibm.etools.unix.shdt.parser.BashParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreePathContentProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Provides the content of the outline for a shell file
 */
public class OutlineContentProvider implements ITreePathContentProvider {
	
	private BashParser sp;	// shell parser i.e. our own parser
	private Viewer viewer;
	private BashEditor _shellEditor;
	
	OutlineContentProvider(BashEditor bashEditor) {
		_shellEditor = bashEditor;
	}

	public void dispose() {
		// Nothing to dispose
	}

	public void inputChanged(Viewer newViewer, Object oldInput, Object newInput) {
		viewer = newViewer;
		if (oldInput != null)
			removeListenerFrom(oldInput);
		if (newInput != null)
			addListenerTo(newInput);
	}

	private void addListenerTo(Object newInput) {
		// If one day we start listening to the document, do it here.
		// Registering viewer.refresh() as a listener si probably too
		// time consuming.
		viewer.refresh();
	}

	private void removeListenerFrom(Object oldInput) {
		// Nothing to listen to yet - see addListenerTo.		
	}

	public Object[] getChildren(TreePath path) {
		// We don't actually care about the path at all.
		Object obj = path.getLastSegment();
		// Command nodes are shown as leaves even when they have children; hasChildren follows the
		// same rule so expand arrows agree.
		if (obj instanceof BashNode && !(obj instanceof BashCommandNode)) {
			return ((BashNode)obj).getChildren();
		}
		return new Object[0];
	}

	public Object[] getElements(Object obj) {
		// The input given by ContentOutline.setInput(linput)
		// is passed into viewer.setInput(input) which gets
		// passed in here.

		// If we get the input set by viewer.setInput(input)
		if (obj instanceof FileEditorInput) {
			FileEditorInput ei = (FileEditorInput)obj;
			return parse(ei);
		}
		// Otherwise some obj in the navigator.
		return getChildren((TreePath)obj);
	}
	
	/**
	 * Use Eclipse "storage" facility to get the input stream.
	 */
	public BashNode[] parse(FileEditorInput ei) {
		try {
			IStorage is = ei.getStorage();
			InputStream isc = is.getContents();
			return parse(isc, ei.getFile());
		} catch (CoreException e) {
			// TODO deal with this properly
			e.printStackTrace();
			// A storage failure gives an empty outline, and sp keeps the previous parser.
			return new BashNode[0];
		}
	}

	private BashNode[] parse(InputStream is, IFile file) {
		// Todo performance later.
		long time = System.currentTimeMillis();
		Byte[] b = readInputStream(is);

		BashLexer sl = new BashLexer(b, _shellEditor);
		sl.tokenize();
		// Only clear markers which belong to this same parser.
		_shellEditor.clearMarkers(sp, file);
		sp = new BashParser(sl);
		try {
			sp.parse();
			// compress runs only if parse succeeds; after a parse exception the partial tree is
			// still used for markers and children.
			sp.compress();
		} catch (BashParserException e) {
			// Todo what do we do here, nothing or error marker?
		}
		// Markers are set even after a parse exception, so errors found before the failure still
		// show.
		_shellEditor.setMarkers(sp, file);
		BashNode[] b2 = sp.getChildren();

		time = System.currentTimeMillis() - time;
		return b2;
	}

	public BashParser getParser() {
		return sp;
	}

	/**
	 * Read the whole stream into a Byte array for the lexer.
	 */
	private Byte[] readInputStream(InputStream is) {
		ArrayList<Byte> al = new ArrayList<Byte>();
		try {
			byte b;
			for (int signedByte = is.read(); signedByte >= 0; signedByte = is
					.read()) {
				// read returns 0..255 or -1 at end; the cast turns values above 127 into negative
				// bytes, e.g. 200 becomes -56.
				b = (byte) signedByte;
				al.add(Byte.valueOf(b));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Byte[] b = new Byte[al.size()];
		al.toArray(b);
		return b;
	}

	public TreePath[] getParents(Object obj) {
		// This is expected to have only one parent in a tree.
		if (obj instanceof BashNode) {
			TreePath[] tp = new TreePath[1];
			BashNodePath bp = ((BashNode)obj).getRawParent();
			// Each node is expected to have exactly one parent; any other count is treated as an
			// internal error and throws.
			if (bp.getPathLength() != 1)
				throw new RuntimeException("Internal error - should only be one parent for a bash node"); 
			Object o[] = new Object[1];
			o[0] = bp.getNode(0);
			tp[0] = new TreePath(o);
			return tp;
		}
		// Non-BashNode elements report no parents.
		return null;
	}

	public boolean hasChildren(TreePath path) {
		Object obj = path.getLastSegment();
		if (obj != null && obj instanceof BashNode &&
			!(obj instanceof BashCommandNode)) {
			if (((BashNode)obj).hasChildren())
				return true;
		}
		return false;
	}

}
