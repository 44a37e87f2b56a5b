/*
 * Splits text into line segments of inclusive start and end offsets, each ending on its delimiter,
 * then maps an offset to a zero-based line index by a linear scan. initialize must run after
 * construction; until then getLineOfOffset returns -1.
 */
package com.ibm.etools.linkscollection.util;

import com.ibm.etools.linksmanagement.util.TextUtilities;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Used for getting line numbers for content
 */
public class LineLocator {

	private class LineSegment{
		int startPos;
		int lastPos;
		
		protected LineSegment(int start, int last) {
			startPos = start;
			lastPos = last;
		}
	}
	
	private String content = null;
	private int contentLen = -1;
	
	ArrayList segments = null;
	
	public LineLocator(String content){
		this.content = content;
		this.contentLen = content.length();
		
	}
	
	public void initialize(){
		if (content != null && contentLen > 0) {
			segments = new ArrayList();
			int index = 0;
			int lastPos = contentLen-1;
			while (true){
				int[] info = TextUtilities.indexOf(TextUtilities.fgDelimiters, content, index);
				if (info[0] == -1){
					if (index < lastPos){
						segments.add(new LineSegment(index, lastPos));
					}
					break;
				}
				if (index >= lastPos)
					break;

				
				// If a two-character delimiter starts at offset 2, pos is 3, the segment is [0,3]
				// and the next search starts at 4.
				int pos = info[0] + TextUtilities.fgDelimiters[info[1]].length() - 1;
				segments.add(new LineSegment(index, pos));
				index = pos + 1;
			}			
		}
	}
	
	public int getLineOfOffset(int offset){
		int index = 0;		
		if (segments != null){
			for (Iterator iterator = segments.iterator(); iterator.hasNext();) {
				LineSegment seg = (LineSegment) iterator.next();
				// An offset that falls in no segment gives -1.
				if (offset >= seg.startPos && offset <= seg.lastPos)
					return index;				
				++index;
			}				
		}
		return -1;
	}
	
}
