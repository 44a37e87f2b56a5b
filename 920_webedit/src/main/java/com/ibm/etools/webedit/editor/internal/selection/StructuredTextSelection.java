/*
 * Combines a text range with the structured objects found at it, so one selection answers both
 * ITextSelection and IStructuredSelection queries. The base TextSelection gets no document; the
 * document and each selected object are instead held through WeakReferences and read back on every
 * call, so getDocument can turn null and size can shrink once they are garbage collected. Text,
 * line numbers, equality and hashing all go through getDocument and fall back to -1, null or a
 * simpler result when it is gone.
 */
package com.ibm.etools.webedit.editor.internal.selection;

import com.ibm.etools.webedit.common.utils.SelectionUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Text selection that also exposes the selected structures, held weakly.
 */
public class StructuredTextSelection extends TextSelection implements IStructuredSelection {
    private WeakReference weakDocument = null;
    private Object[] weakSelectedStructures = null;
    public StructuredTextSelection(IDocument doc, int offset, int length) {
        // null goes to the base class so that it keeps no strong link to the document; the weak
        // field holds it instead.
        super(null, offset, length);
        weakDocument = new WeakReference(doc);
    }
    public StructuredTextSelection(IDocument doc, int offset, int length, IStructuredModel model) {
        super(null, offset, length);
        weakDocument = new WeakReference(doc);
        // The selected objects are looked up from the model over the same offset and length
        // through SelectionUtil.
        weakSelectedStructures = createWeakSelectedStructures(getSelectedObjects(
                offset,
                length,
        model));
    }
    public StructuredTextSelection(
            IDocument doc,
            int offset,
            int length,
            IStructuredModel model,
            Object[] selectedObjects) {
        super(null, offset, length);
        weakDocument = new WeakReference(doc);
        weakSelectedStructures = createWeakSelectedStructures(selectedObjects);
    }
    /**
     * Get the first element.
     * @return the first selected element.
     */
    public Object getFirstElement() {
        Object[] selectedStructures = getSelectedStructures();
        return selectedStructures.length > 0 ? selectedStructures[0] : null;
    }
    private Object[] getSelectedObjects(int offset, int length, IStructuredModel model) {
        return SelectionUtil.getSelectedObjectsFromModel(offset, length, model);
    }
    /**
     * @see org.eclipse.jface.text.ITextSelection#isEmpty()
     */
    public boolean isEmpty() {
        // Empty only when the text range is empty and no selected objects remain alive.
        if(super.isEmpty() && 0 == size()) return true;
        return false;
    }
    /**
     * Get the iterator.
     * @return the iterator of the objects.
     */
    public Iterator iterator() {
        return toList().iterator();
    }
    /**
     * Get the size.
     * @return the size.
     */
    public int size() {
        return getSelectedStructures().length;
    }
    /**
     * Convert to the array of the selected objects.
     * @return the array contains the objects.
     */
    public Object[] toArray() {
        return getSelectedStructures();
    }
    /**
     * Convert to the list of the selected objects.
     * @return the list contains the objects.
     */
    public List toList() {
        return Arrays.asList(getSelectedStructures());
    }
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new StringBuilder(String.valueOf(getOffset())).append(":").append(getLength()).append(
                "@").append(getSelectedStructures()).toString();
    }
    /**
     * Null stays null and an empty source gives an empty array; otherwise each object gets its own
     * WeakReference at the same index.
     */
    private Object[] createWeakSelectedStructures(Object[] source) {
        if (source == null) return null;
        int num = source.length;
        if (num == 0) return new Object[] {};
        Object[] target = new Object[num];
        for (int i = 0; i < num; i++) {
            target[i] = new WeakReference(source[i]);
        }
        return target;
    }
    /**
     * Collects the objects still reachable and skips collected ones, so positions may shift from
     * the original array. Returns null when no objects were ever supplied, as with the
     * three-argument constructor.
     */
    private Object[] getSelectedStructures() {
        if (this.weakSelectedStructures != null) {
            int num = this.weakSelectedStructures.length;
            List structures = new ArrayList(num);
            for (int i = 0; i < num; i++) {
                WeakReference ref = (WeakReference) this.weakSelectedStructures[i];
                Object obj = ref.get();
                if (obj != null) {
                    structures.add(obj);
                }
            }
            return structures.toArray();
        }
        return null;
    }
    public IDocument getDocument() {
        if (this.weakDocument != null) {
            return (IDocument) this.weakDocument.get();
        }
        return null;
    }
    /**
     * Two selections are equal when they share class, offset and length and either both documents
     * are gone or both hold the same text over that range; selected objects are not compared.
     * Example: offset 4, length 3 in two documents that both read "div" there counts as equal,
     * while a range past either document's end raises BadLocationException and gives false.
     */
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        StructuredTextSelection s = (StructuredTextSelection) obj;
        int offset = getOffset();
        int length = getLength();
        boolean sameRange = s.getOffset() == offset && s.getLength() == length;
        if (sameRange) {
            IDocument doc = getDocument();
            IDocument docTaget = s.getDocument();
            if (docTaget == null && doc == null) {
                return true;
            } else if (docTaget == null || doc == null) {
                return false;
            } else {
                try {
                    String sContent = docTaget.get(offset, length);
                    String content = doc.get(offset, length);
                    return sContent.equals(content);
                } catch (BadLocationException e) {
                    return false;
                }
            }
        } else {
            return false;
        }
    }
    /**
     * @see org.eclipse.jface.text.ITextSelection#getEndLine()
     */
    public int getEndLine() {
        // The end offset is exclusive, so one is taken off for a non-empty range to land on the
        // last selected character. Example: offset 10, length 5 asks for the line of offset 14;
        // length 0 asks for the line of offset 10.
        try {
            IDocument doc = getDocument();
            if (doc == null) return -1;
            int length = getLength();
            int endOffset = getOffset() + length;
            if (length != 0) endOffset--;
            return doc.getLineOfOffset(endOffset);
        } catch (BadLocationException e) {
            return -1;
        }
    }
    /**
     * @see org.eclipse.jface.text.ITextSelection#getStartLine()
     */
    public int getStartLine() {
        try {
            IDocument doc = getDocument();
            if (doc == null) return -1;
            return doc.getLineOfOffset(getOffset());
        } catch (BadLocationException e) {
            return -1;
        }
    }
    /**
     * @see org.eclipse.jface.text.ITextSelection#getText()
     */
    public String getText() {
        // Returns null, not an empty string, when the document is gone or the range lies outside
        // it.
        try {
            IDocument doc = getDocument();
            if (doc == null) return null;
            return doc.get(getOffset(), getLength());
        } catch (BadLocationException e) {
            return null;
        }
    }
    /**
     * Mixes in the document's hash with a bitwise OR only while the document is still reachable.
     */
    public int hashCode() {
        IDocument doc = getDocument();
        if (doc == null) return super.hashCode();
        return super.hashCode() | doc.hashCode();
    }
}
