/*
 * Command-line and programmatic entry point that generates mapping output from a map stored in a
 * zip file. Both routes install the MB extension domain as the current mapping domain before
 * delegating to the library generator, and main prints each resulting name followed by its text.
 */
package com.ibm.etools.mft.map.api;

import com.ibm.msl.mapping.api.IMapGeneratorHandler;
import com.ibm.msl.mapping.api.MapException;
import com.ibm.msl.mapping.api.utils.ZipMapGeneratorHandler;
import com.ibm.msl.mapping.environment.GDMMappingEnvironment;

import java.util.Map;

import javax.xml.namespace.QName;

public class MapGenerator {
	

	public static void main(String[] args){
		String zipFile = null;
		String mainMapPath = null;
		boolean resolveInputAndOutputByLocation = true; //default to resolve by location
		if(args != null && args.length > 0){
			System.out.println("args");
			for(int i = 0; i < args.length; i++){
				System.out.println(args[i]);
			}
			// Flags match case-insensitively and unknown arguments are skipped. -zipFile and
			// -mainMap consume the next argument, so "-zipFile a.zip -mainMap m/x.map" sets both,
			// while a value flag given last has nothing to take and is ignored. The last of
			// -resolveByLocation and -resolveByQName wins.
			for(int i = 0; i < args.length; i++){
				String arg = args[i];
				if ("-zipFile".equalsIgnoreCase(arg)) {
					if(i + 1 < args.length){
						zipFile = args[i + 1];
						i++;
						continue;
					}
				}
				if ("-mainMap".equalsIgnoreCase(arg)) {
					if(i + 1 < args.length){
						mainMapPath = args[i + 1];
						i++;
						continue;
					}
				}
				if ("-resolveByLocation".equalsIgnoreCase(arg)) {
					System.out.println("resolveByLocation");
					resolveInputAndOutputByLocation = true;
					continue;
				}
				if ("-resolveByQName".equalsIgnoreCase(arg)) {
					System.out.println("resolveByQName");
					resolveInputAndOutputByLocation = false;
					continue;
				}		
			}
			System.out.println(zipFile);
			System.out.println(mainMapPath);
			GDMMappingEnvironment.setCurrentMappingDomain(MBMapDomainExtensionHelper.getMBExtensionDomain());
			// Generation runs only when both the zip path and the main map path were given;
			// otherwise main prints the parsed values and ends.
			if(zipFile != null && mainMapPath != null){
				try {
					ZipMapGeneratorHandler handler = new ZipMapGeneratorHandler(zipFile, mainMapPath);
					handler.setResolveInputAndOutputLocationURI(resolveInputAndOutputByLocation);
					Map<QName, String> map = MapGenerator.generate(handler);
					for(QName name : map.keySet()){
						String text = map.get(name);
						System.out.println(name);
						System.out.println(text);
					}					
				} catch (MapException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}			
		}
		else{
			System.out.println("-zipFile <zip filepath> -mainMap <mainMap> -resolveByLocation||resolveByQName (Default resolveByLocation)");
			System.out.println("example: -zipFile C:/tmp/foo.zip -mainMap foreachSimpleXQuery/foreachSimpleXQuery.map -resolveByLocation");
		}		
	}
	
	/**
	 * Setting the domain here lets callers other than main use the generator without installing
	 * the domain themselves.
	 */
	public static Map<QName, String> generate(IMapGeneratorHandler handler){
		GDMMappingEnvironment.setCurrentMappingDomain(MBMapDomainExtensionHelper.getMBExtensionDomain());
		return com.ibm.msl.mapping.api.MapGenerator.generate(handler);
	}
	
}
