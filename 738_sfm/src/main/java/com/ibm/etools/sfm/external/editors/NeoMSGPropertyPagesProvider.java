/* Own gap (in no part): the property pages provider of the service flow operations editor. When it is registered
 * (plugin.xml, extension com.ibm.etools.msg.editor.propertyPagesProvider), NeoOperationsDomainModel uses it alone. */
package com.ibm.etools.sfm.external.editors;

import com.ibm.etools.msg.editor.properties.provider.MSGPropertyPagesProvider;

public class NeoMSGPropertyPagesProvider extends MSGPropertyPagesProvider {
}
