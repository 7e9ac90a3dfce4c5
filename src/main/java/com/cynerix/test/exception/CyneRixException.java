/*
 * Unchecked base exception for the package's other exceptions; it carries only a message.
 */
package com.cynerix.test.exception;

public class CyneRixException extends RuntimeException{

    public CyneRixException(String msg){
        super(msg);
    }
}
