package wellelor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import baseui.Cvue;
import org.junit.jupiter.api.Test;

class BPRecChiffreVueTest  {

  @Test
  void echellesDuConstructeurPuisApresChangementDeRepresentation()  {
    BPRecChiffreVue vue = new BPRecChiffreVue(null);
    // The constructor maps the 1000x1000 logical space onto 1000x1000 pixels.
    assertEquals(500, vue.lToRX(500));
    vue.reDim(800, 400);
    vue.setRepresentation(Cvue.REPRISOTROPIC);
    assertEquals(200, vue.lToRX(0));
    // Back to anisotropic: the whole 800x400 area again, with no centring offset.
    vue.setRepresentation(Cvue.REPRANISOTROPIC);
    assertEquals(0, vue.lToRX(0));
    assertEquals(800, vue.lToRX(1000));
    assertEquals(400, vue.lToRY(1000));
  }
}
