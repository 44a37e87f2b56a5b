					{
						name: "${testName}",
						timeout: 2000,
						runTest: function(t){
							var d = new doh.Deferred();
							setTimeout(function(){
								d.callback(true);
							}, 100);
							return d;
						}
					}
