/*
 * Renders an out tag in the designer by resolving the expression in its value attribute and
 * showing the result as parsed markup, then continues with the superclass start.
 */
package com.ibm.etools.portal.internal.vct.jstl;

import com.ibm.etools.portal.internal.vct.AbstractVisualizer;
import com.ibm.etools.portal.internal.vct.PortalScriptResolverUtil;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class OutTagVisualizer extends AbstractVisualizer {
  
  public VisualizerReturnCode doStart(Context context) {
      Node node = context.getSelf();
      if(node.getNodeType() == Node.ELEMENT_NODE)
      {
          String name = null;
          boolean hasAttr = ((Element)node).hasAttribute("value");
          if (hasAttr) {
              name = ((Element)node).getAttribute("value");
          }
          if (name != null && name.length() > 0) {
        	  // Takes the text between the first { and the last }, so ${title} becomes title. That
        	  // name is resolved and parsed into a fragment, and the fragment's top-level nodes
        	  // become the visual.
        	  name = name.substring(name.indexOf("{")+1, name.lastIndexOf("}"));
        	  if(name != null)
        	  name = name.trim();
              ImportSource importSource = new ImportSource(context.getDocument(),null);
              importSource.doFixup(false);
              DocumentFragment frag = importSource.getFragment(PortalScriptResolverUtil.getValue(context,name));
              List list = new ArrayList();
              for(Node n = frag.getFirstChild(); n != null; n = n.getNextSibling())
                  list.add(n);
              context.putVisual(list);
          }
      }
      return super.doStart(context);
  }

    public boolean isReadOnlyVisual() {
       return false;
    }

}
