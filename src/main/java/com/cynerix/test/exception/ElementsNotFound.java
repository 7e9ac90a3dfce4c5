package com.cynerix.test.exception;

import com.cynerix.test.util.Log;

public class ElementsNotFound extends CyneRixException {
    public ElementsNotFound(String msg){
        super(msg);
        // Logs a warning at construction, even if the exception is later caught.
        Log.logWarn(msg);
    }
}
