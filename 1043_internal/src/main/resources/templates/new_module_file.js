dojo.provide("${moduleFullName}");
try{
	${dohTestInclusion}
}catch(e){
	doh.debug(e);
}
