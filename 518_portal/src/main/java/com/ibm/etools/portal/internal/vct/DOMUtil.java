package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.vct.VctPlugin;

import org.eclipse.wst.xml.core.internal.document.InvalidCharacterException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * 
 * portal Virtual JSP tag DOM Utility Class
 *
 */
public class DOMUtil {

	/**
	 * append ident text format
	 * @param text
	 * @param n
	 */
	public static void appendIndent(Text text, int n) {

		// Non-IDOMText nodes are left unchanged.
		if (text instanceof IDOMText) {
			IDOMText idomText = (IDOMText) text;
			String src = idomText.getSource();
			StringBuffer st = new StringBuffer();

			// Entities are placed before the existing source, so the indent comes first.
			while (n > 0) {
				st.append("&nbsp;");
				n--;
			}

			st.append(src);
			setSource(text, st.toString());

		}
	}

	/**
	 * set to source text 
	 * @param text
	 * @param string
	 */
	public static void setSource(Text text, String string) {

		if (text instanceof IDOMText) {
			IDOMText idomText = (IDOMText) text;

			try {
				idomText.setSource(string);
			} catch (InvalidCharacterException e) {
				// An invalid character is logged and the text keeps its old source.
				VctPlugin.getDefault().log(e);
			}
		}
	}

	/**
	 * compare ignore case
	 * @param node
	 * @param name
	 * @return (boolean)
	 */
	public static boolean isNodeNameEqualsIgnoreCase(Node node, String name) {
		// Throws if name is null; a null node name simply gives false.
		return name.equalsIgnoreCase(node.getNodeName());
	}

	public interface HTMLElementName {
		public final static String TABLE = "table";

		public final static String TR = "tr";

		public final static String TD = "td";

		public final static String A = "a";

		public final static String SPAN = "span";		
	}
	
	public interface HTMLAttributeName {

		/**
		 * The constant name is spelled HIGHT, but its value is "height".
		 */
		public final static String HIGHT = "height";
		
		public final static String VALIGN = "valign";
		
		public final static String CLASS = "class";
		
	}	
}
