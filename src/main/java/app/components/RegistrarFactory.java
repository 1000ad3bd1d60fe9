/*
 * A Firebase ComponentFactory whose create method passes the container to one of several static
 * registrar methods, chosen by a kind fixed at construction. Kinds 0 to 8 each name a method, and
 * any other value falls through to DefaultUserAgentPublisher.
 */
package app.components;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarFactory implements ComponentFactory {

  /**
   * Read only in create and never changed after the constructor runs.
   */
  public final int kind;

  @Override
  public final Object create(ComponentContainer componentContainer) {
    // Example: kinds 1, 2 and 3 all use TransportRegistrar, but through its methods c, b and a in
    // that order, and kinds 4 to 7 call four different ExecutorsRegistrar methods.
    switch (kind) {
      case 0:
        return AbtRegistrar.a(componentContainer);
      case 1:
        return TransportRegistrar.c(componentContainer);
      case 2:
        return TransportRegistrar.b(componentContainer);
      case 3:
        return TransportRegistrar.a(componentContainer);
      case 4:
        return ExecutorsRegistrar.g(componentContainer);
      case 5:
        return ExecutorsRegistrar.e(componentContainer);
      case 6:
        return ExecutorsRegistrar.a(componentContainer);
      case 7:
        return ExecutorsRegistrar.d(componentContainer);
      case 8:
        return FirebaseInstallationsRegistrar.a(componentContainer);
      default:
        return DefaultUserAgentPublisher.a(componentContainer);
    }
  }

  /**
   * The argument is stored as given, so out-of-range values reach the default case.
   */
  public RegistrarFactory(int i) {
    this.kind = i;
  }
}
