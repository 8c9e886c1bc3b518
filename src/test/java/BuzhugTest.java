/*
 * Tests a compiled Jython module class, buzhug$py, by running its static main as a program and by
 * loading it as a module, both through a Python import and directly from its code object.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.python.core.CodeLoader;
import org.python.core.Py;
import org.python.core.PyObject;
import org.python.core.PySystemState;
import org.python.core.imp;
import org.python.util.PythonInterpreter;
import org.junit.Test;

public class BuzhugTest {
    @Test
    public void mainRunsModuleAsProgram() throws Exception {
        // After main runs, the global system state's module table should hold the module under
        // both __main__ and buzhug.
        buzhug$py.main(new String[]{"one", "two"});
        PyObject modules = Py.getSystemState().modules;
        assertTrue(modules.__contains__(Py.newString("__main__")));
        assertTrue(modules.__contains__(Py.newString("buzhug")));
    }

    @Test
    public void loadsAsJythonModule() throws Exception {
        // A fresh PySystemState gives this import its own module table, separate from the global
        // one.
        PythonInterpreter interpreter = new PythonInterpreter(null, new PySystemState());
        interpreter.exec("import buzhug");
        PyObject module = interpreter.get("buzhug");
        assertEquals("buzhug", module.__getattr__("__name__").toString());
        assertTrue(module.__getattr__("__file__").toString().endsWith("buzhug$py.class"));
        // The module is built straight from the class's code, bypassing the import path.
        PyObject created = imp.createFromCode("buzhug", CodeLoader.loadCode(buzhug$py.class));
        assertEquals("buzhug", created.__getattr__("__name__").toString());
    }
}
