package com.cynerix.test.exception;

import com.cynerix.test.util.Log;

public class ProductNotFoundException extends CyneRixException {
    public ProductNotFoundException(String msg){
        super(msg);
        // Reporting happens in the constructor, so a created but unthrown instance still reports.
        Log.reporter(1, msg);
    }
}
