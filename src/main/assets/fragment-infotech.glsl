#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
uniform vec3 LightPos;
uniform vec3 CameraPosWorldSpace;
varying vec3 v_position;
varying vec3 v_color;
varying vec3 v_normal;
varying vec3 v_barycentric;

// Diffuse light, fading with the distance from the camera.
void main()
{
    vec3 toCamera = CameraPosWorldSpace - v_position;
    float falloff = min(__AMPLITUDE__FACTOR__ / dot(toCamera, toCamera), 1.0);
    float diffuse = max(dot(normalize(v_normal), normalize(LightPos - v_position)), 0.0);
    gl_FragColor = vec4(v_color * (0.2 + 0.8 * diffuse) * falloff, 1.0);
}
