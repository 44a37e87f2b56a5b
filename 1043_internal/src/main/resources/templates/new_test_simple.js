					function ${testName}(t){
						// t.assertTrue(...), t.assertEqual(expected, actual)
						t.assertTrue(true);
					}
