/*
 * Runs a Python package initializer on the Jython runtime. The constructor stores itself as the
 * shared instance and builds the module code object, which getMain returns. The runtime then calls
 * call_function with index 0, which reaches runModule, and runModule star-imports the buzhug
 * module into the frame.
 */
import org.python.compiler.APIVersion;
import org.python.compiler.MTime;
import org.python.core.CodeBootstrap;
import org.python.core.CodeFlag;
import org.python.core.CodeLoader;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.PyString;
import org.python.core.ThreadState;
import org.python.core.imp;

@APIVersion(32) @MTime(1322245548000L)
public class buzhug$py extends PyFunctionTable implements PyRunnable {
    /**
     * Set by the constructor, so the most recently built instance is the one that moduleCode
     * points at.
     */
    static buzhug$py instance;
    static PyString sourceFileName;
    static PyCode moduleCode;

    public PyObject runModule(PyFrame frame, ThreadState state) {
        frame.setline(1);
        imp.importAll("buzhug", frame, imp.DEFAULT_LEVEL);
        // Marks the frame's last instruction as -1 once the body has finished.
        frame.f_lasti = -1;
        return Py.None;
    }

    public buzhug$py(String filename) {
        instance = this;
        sourceFileName = PyString.fromInterned("/Users/devuser/Dropbox/projects/digwords/buzhug/__init__.py");

        // The code object's function index 0 selects case 0 in call_function, and this instance
        // serves as its function table.
        moduleCode = Py.newCode(0, new String[]{}, filename, "<module>", 0, false, false, instance, 0, null, null, 0, CodeFlag.CO_GENERATOR_ALLOWED.flag);
    }

    public PyCode getMain() {
        return moduleCode;
    }

    public static void main(String[] args) throws Exception {
        // Builds an instance named "buzhug$py" and runs its main code with the command-line
        // arguments.
        Py.runMain(CodeLoader.createSimpleBootstrap(new buzhug$py("buzhug$py").getMain()), args);
    }

    public static CodeBootstrap getCodeBootstrap() {
        return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(buzhug$py.class);
    }

    public PyObject call_function(int index, PyFrame frame, ThreadState state) {
        switch (index) {
            case 0:
                return runModule(frame, state);
            default:
                // Any index other than 0 returns null.
                return null;
        }
    }
}
