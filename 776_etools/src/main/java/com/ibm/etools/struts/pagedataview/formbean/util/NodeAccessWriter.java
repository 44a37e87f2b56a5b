/*
 * Builds a dotted access path for a form bean node and appends it to a caller's buffer; the output
 * depends on a generation style field that defaults to EL.
 */
package com.ibm.etools.struts.pagedataview.formbean.util;

import com.ibm.etools.struts.pagedataview.formbean.FormBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.GenerationConfiguration;

@Deprecated
public class NodeAccessWriter
{
   public static final short EL = 0;
   public static final short SCRIPTLET = 1;
   
   private short generationStyle = EL;   
    
   public short getGenerationStyle()
   {
      return generationStyle;
   }
   
   public void setGenerationStyle(short generationStyle)
   {
      this.generationStyle = generationStyle;
   }

   /**
    * Only the EL style produces text; for any other style an empty string is appended, so the
    * caller's buffer is unchanged.
    */
   public void write(GenerationConfiguration config, StringBuffer string, FormBeanPageDataNode node)
   {
      StringBuffer sb = new StringBuffer();
      if(generationStyle == EL)
      {      	
         sb.append(node.getInstanceID());
         // prefix each ancestor's instance id, building a dotted path from the root
         JavaBeanPageDataNode jbNode;
         // Every ancestor must be a JavaBeanPageDataNode or the cast fails; for root "a", child
         // "b" and node "c", the buffer goes "c", then "b.c", then "a.b.c".
         for(jbNode = node; jbNode.getParent() != null; jbNode = (JavaBeanPageDataNode)jbNode.getParent())
            sb.insert(0, (new StringBuilder()).append(((JavaBeanPageDataNode)jbNode.getParent()).getInstanceID()).append(".").toString());
      }
      string.append(sb.toString()); 
   }
}
