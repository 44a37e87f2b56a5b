define("${moduleFullName}", [
	${dohTestInclusion}
], function(){});
