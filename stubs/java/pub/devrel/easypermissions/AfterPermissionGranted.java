/*
 * Stand-in for easypermissions (pub.devrel.easypermissions): marks a method without parameters
 * that EasyPermissions.onRequestPermissionsResult runs again once every permission of the request
 * code in value() has been granted. Written from this app's callers.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {

    int value();
}
