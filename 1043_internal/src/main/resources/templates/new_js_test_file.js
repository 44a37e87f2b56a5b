dojo.provide("${testClassName}");
dojo.require("${className}");

doh.register("${testClassName}", [
${tests_go_here}
]);
