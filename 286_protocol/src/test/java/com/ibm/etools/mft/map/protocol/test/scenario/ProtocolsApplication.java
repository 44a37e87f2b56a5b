package com.ibm.etools.mft.map.protocol.test.scenario;

import org.eclipse.emf.common.util.URI;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver;

/**
 * Asks the URI framework for the map and java resolvers and resolves a map routine and a Java
 * method with misspelt names (calculateTotl): no symbol rows match, and each resolver gives its
 * unresolved-symbol message.
 */
public class ProtocolsApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		StringBuilder out = new StringBuilder();
		URIPlugin plugin = URIPlugin.getInstance();

		IProtocolResolver map = plugin.getResolverForProtocol("map");
		out.append("map resolver: ").append(map.getClass().getName()).append("\n");
		URI routine = URI.createURI("map://mainMap/Orders#Pricing.calculateTotl");
		IRow[] rows = ((BasePublicSymbolResolver) map).normalizeSymbolUri(routine.toString(), null);
		out.append(routine).append(": ").append(rows.length).append(" match(es)\n");
		out.append("unresolved: ").append(map.getLocalizedUnresolvedURIMessage(routine, false)).append("\n");
		out.append("duplicate: ").append(map.getLocalizedUnresolvedURIMessage(routine, true)).append("\n");
		URI noSchema = URI.createURI("map://mainMap#Pricing.calculateTotl");
		out.append(noSchema).append(": ").append(map.getLocalizedUnresolvedURIMessage(noSchema, false)).append("\n");

		IProtocolResolver java = plugin.getResolverForProtocol("java");
		out.append("java resolver: ").append(java.getClass().getName()).append("\n");
		String symbol = "java://method/com.example.Pricing?calculateTotl#(Ljava.lang.String;, ) Ljava.lang.Long;,";
		rows = ((BasePublicSymbolResolver) java).normalizeSymbolUri(symbol, null);
		out.append(symbol).append(": ").append(rows.length).append(" match(es)\n");
		out.append("unresolved: ").append(java.getLocalizedUnresolvedURIMessage(URI.createURI(symbol), false)).append("\n");
		return out.toString();
	}

	public void stop() {
	}
}
