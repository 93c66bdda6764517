#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
uniform vec3 LightPos;
varying vec3 v_position;
varying vec3 v_color;
varying vec3 v_normal;
varying vec3 v_barycentric;

// A faint colour, meant to be added to what is already drawn; the edges are brighter.
void main()
{
    vec3 toLight = LightPos - v_position;
    float falloff = min(__AMPLITUDE__FACTOR__ / dot(toLight, toLight), 1.0);
    float edge = min(min(v_barycentric.x, v_barycentric.y), v_barycentric.z) < 0.02 ? 1.0 : 0.3;
    gl_FragColor = vec4(v_color * edge * falloff, 1.0);
}
