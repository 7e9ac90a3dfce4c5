package com.cynerix.test.exception;

import com.cynerix.test.util.Log;

public class ProductCanNotOrder extends CyneRixException {
    public ProductCanNotOrder(String msg){
        super(msg);
        // The report is written when the exception is built, not when it is thrown.
        Log.reporter(1, msg);
    }
}
