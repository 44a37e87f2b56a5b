-- Staff of department A01
SELECT id, name, salary
  FROM staff
 WHERE dept = 'A01'
 ORDER BY name;

-- a new member: two columns named, one value given
INSERT INTO staff (id, name) VALUES (350);

UPDATE staff SET salary = salary * 1.05 WHERE dept = 'A01';
COMMIT;
