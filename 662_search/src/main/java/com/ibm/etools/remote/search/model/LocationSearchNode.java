/*
 * Adapts a remote DataElement into a LineSearchNode: type, name and text come straight from the
 * element, and its value serves as both text and file path. Offset and length are parsed lazily
 * from attribute 4, and both line-number getters return the inherited line.
 */
package com.ibm.etools.remote.search.model;

import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;

import org.eclipse.dstore.core.model.DataElement;

public class LocationSearchNode extends LineSearchNode {

	private int _offset = 0;

	private int _length = 0;

	public LocationSearchNode(DataElement element, ISearchSubSystem ss) {
		super(null, element, ss);
	}

	public String getType() {
		return _element.getType();
	}

	public String getName() {
		return _element.getName();
	}

	public String getText() {
		return _element.getValue();
	}

	public String getFilePath() {
		return _element.getValue();
	}

	public int getNodeOffset() {
		// Zero means not yet parsed. An attribute such as "120<<>>8" sets offset 120 and length 8
		// together. A missing or malformed value is swallowed and leaves zeros, so the parse is
		// retried on the next call.
		if (_offset == 0) {
			String source = _element.getAttribute(4);
			try {
				String[] pair = source.split("<<>>"); //$NON-NLS-1$
				_offset = Integer.parseInt(pair[0]);
				_length = Integer.parseInt(pair[1]);
			} catch (Exception e) {

			}
		}
		return _offset;
	}

	public int getNodeLength() {
		if (_length == 0) {
			try {
				String source = _element.getAttribute(4);
				String[] pair = source.split("<<>>"); //$NON-NLS-1$
				_offset = Integer.parseInt(pair[0]);
				_length = Integer.parseInt(pair[1]);
			} catch (Exception e) {

			}
		}
		return _length;
	}

	public int getEndingLineNumber() {
		return super.getLine();
	}

	public int getStartingLineNumber() {
		return super.getLine();
	}

	public String getFileName() {
		return this.getFilePath();
	}

}
